/*
 * Side menu of the phone UI: a list of pages, an expandable list of locales and two logos sized
 * from the screen height. Clicking a page asks the main activity to show it, then reset marks that
 * row as selected. Clicking a locale child updates the locale through LocaleUtil and moves the
 * selection mark to the tapped row. Clicking a group only flips its arrow and lets the list expand
 * or collapse.
 */
package com.alnolin.main.phone.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alnolin.R;
import com.alnolin.main.common.fragments.BaseFragment;
import com.alnolin.main.phone.adapters.MenuListAdapter;
import com.alnolin.main.phone.adapters.MenuLocaleAdapter;
import com.alnolin.main.phone.views.MenuItemView;
import com.alnolin.util.LocaleUtil;

public class MenuFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    public static final String TAG = "MenuFragment";
    MenuLocaleAdapter localeAdapter;
    ExpandableListView localeList;
    ListView menuItems;
    View logoBig;
    View logoSmall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is discarded; the menu layout is inflated here with a null parent, so
        // the layout's root gets no parent layout params.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.main_phone_fragment_menu, null);
        menuItems = (ListView)root.findViewById(R.id.main_menu_list);
        menuItems.setAdapter(new MenuListAdapter());
        menuItems.setOnItemClickListener(this);

        setupLogo(root);

        localeAdapter = new MenuLocaleAdapter(getResources());
        localeList = (ExpandableListView)root.findViewById(R.id.main_menu_locale_list);
        localeList.setAdapter(localeAdapter);
        localeList.setOnChildClickListener(this);
        localeList.setOnGroupClickListener(this);
        // Marks the first child of the first group as selected without expanding that group.
        localeList.setSelectedChild(0, 0, false);
        return root;
    }

    private void setupLogo(View root){
        // On a 1920 px tall screen the small logo is a 259 px square with a 32 px right margin,
        // and the big logo is 288 px high and 288 / 0.66 ≈ 436 px wide.
        int smallH = (int)(getResources().getDisplayMetrics().heightPixels * 0.135f);
        int logoHeight = (int)(getResources().getDisplayMetrics().heightPixels * 0.15f);
        int logoWidth = (int)(logoHeight / 0.66f);

        logoSmall = root.findViewById(R.id.logo_small);
        logoBig = root.findViewById(R.id.logo_big);
        // This cast requires logo_small's parent to give it margin-capable layout params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)logoSmall.getLayoutParams();
        lp.width = smallH;
        lp.height = smallH;
        lp.rightMargin = smallH / 8;

        logoBig.getLayoutParams().width = logoWidth;
        logoBig.getLayoutParams().height = logoHeight;
    }

    /**
     * Correctly set selected view to this position.
     * @param position Index of item
     */
    public void reset(int position){
        // Walks only the list's currently attached child views. It selects the one whose child
        // index equals position and deselects the rest; children that are not MenuItemView are
        // skipped.
        int count = menuItems.getChildCount();
        View v;
        for(int i = 0; i < count; i++){
            v = menuItems.getChildAt(i);
            if(v == null || !(v instanceof MenuItemView))
                continue;
            ((MenuItemView) v).select(i == position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The page switch happens first, then the row highlight follows the same position.
        getMainActivity().selectPage(position);
        reset(position);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Each row view from MenuLocaleAdapter must carry a ChildHolder tag. The locale update
        // runs with childPosition before the selection marks change.
        MenuLocaleAdapter.ChildHolder holder = (MenuLocaleAdapter.ChildHolder)v.getTag();
        LocaleUtil.updateLocaleAndRestart(getActivity(), childPosition);
        if(!holder.isSelected()){
            // The selection marks change only when the tapped row was not yet selected. In that
            // case every visible row tagged with a ChildHolder is cleared; group rows fail the
            // instanceof check and are skipped.
            for(int i = parent.getChildCount() - 1; i >= 0; i--){
                if(parent.getChildAt(i) != null){
                    Object tag = parent.getChildAt(i).getTag();
                    if(tag == null || !(tag instanceof MenuLocaleAdapter.ChildHolder))
                        continue;
                    (((MenuLocaleAdapter.ChildHolder)tag)).select(false);
                }
            }

            holder.select(true);
        }

        // Returning true reports the child click as handled.
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        MenuLocaleAdapter.GroupHolder holder = (MenuLocaleAdapter.GroupHolder)v.getTag();
        holder.toggleArrow();
        // Returning false lets the list run its default expand or collapse after the arrow is
        // toggled.
        return false;
    }
}
