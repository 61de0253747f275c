/*
 * Row of the locale list, built through the factory from getViewFactory, that shows an adapter
 * title and a check image. At creation it reads the title and locale for its position from the
 * adapter, and starts selected when its locale matches the current language. A click marks the row
 * selected and reports its position and parent list to the adapter.
 */
package com.alnolin.main.tablet.views;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolin.R;
import com.alnolin.main.tablet.adapters.MenuLocaleAdapter;
import com.alnolin.util.LocaleUtil;

/**
 * Component for locales list
 * 
 */
@SuppressLint("InflateParams")
public class MenuSettingsItem extends RelativeLayout implements View.OnClickListener {

    public static final String TAG = "MenuSettingsItem";

    boolean isSelected;

    MenuLocaleAdapter adapter;
    String title;
    String locale;
    ImageView checkBox;

    int position;

    /**
     * Each call of the returned factory builds a new row; views are not reused.
     */
    public static MenuLocaleAdapter.LocaleItemsViewFactory getViewFactory() {
        return new MenuLocaleAdapter.LocaleItemsViewFactory() {
            @Override
            public View getView(MenuLocaleAdapter adapter, int position, ViewGroup parent) {
                return new MenuSettingsItem(adapter, position, parent);
            }
        };
    }

    MenuSettingsItem(MenuLocaleAdapter adapter, int position, ViewGroup parent) {
        super(parent.getContext());
        this.adapter = adapter;
        this.position = position;
        title = adapter.getTitle(position);
        locale = adapter.getLocale(position);

        setBackgroundResource(R.drawable.settings_list_selector);
        setClickable(true);
        setOnClickListener(this);

        inflate(getContext(), R.layout.settings_tablet_list_item, this);
        checkBox = (ImageView) findViewById(R.id.settings_check_box);

        TextView textView = (TextView) findViewById(R.id.settings_item_text);
        textView.setText(title);

        // The item starts checked when its locale equals the current locale language. locale must be
        // non-null.
        select(locale.equals(LocaleUtil.getLocaleLanguage(getContext())));
    }

    /**
     * Returns this row's own flag, which is set only by select and is separate from the View
     * selection state.
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Swaps the check image only when the state changes: the selected image when true, the white
     * image when false.
     */
    public void select(boolean newValue) {
        if (isSelected != newValue) {
            if (newValue) {
                checkBox.setImageResource(R.drawable.settings_selected);
            } else {
                checkBox.setImageResource(R.drawable.settings_selected_white);
            }
            this.isSelected = newValue;
        }
    }

    @Override
    public void onClick(View v) {
        select(true);
        adapter.onItemSelect((ListView) getParent(), position);
    }

}
