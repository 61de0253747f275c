/*
 * Phone content page that lists the current content's items in a ListView fed by
 * ContentListAdapter. onCreateView reuses an already built root when the base class holds one.
 * Otherwise it builds the view through the base class, sizes the header image from the screen
 * width and wires up the list.
 */
package com.alnolin.main.phone.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alnolin.R;
import com.alnolin.main.common.fragments.impl.BaseContentItemFragment;
import com.alnolin.main.phone.adapters.ContentListAdapter;
import com.alnolin.util.ImageUtil;

public class ContentItemFragment extends BaseContentItemFragment {

    public static final String TAG = "ContentItemFragment";
    public static final float BG_IMAGE_DENSITY = 0.93f; //height/width

    /**
     * Create a instance of ContentItemFragment.
     * @param position The content position
     * @return The fragment
     */
    public static ContentItemFragment get(int position){
        ContentItemFragment fragment = new ContentItemFragment();
        setPositionBundle(fragment, position, "content_position");
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.main_phone_fragment_content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the existing root skips all sizing and adapter setup, so the list is not
        // rebuilt when the view is created again.
        if(this.root != null){
            return this.root;
        }
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // The header height is 0.93 of the screen width (1080 px wide gives 1004 px), except for
        // content whose metadata is "Legoland", which keeps the layout's own height.
        if(!"Legoland".equals(current.getMetadata()))
            headerImage.getLayoutParams().height =
                    (int)(getResources().getDisplayMetrics().widthPixels * BG_IMAGE_DENSITY);

        //set up list
        ListView listView = (ListView)contentView;
        listView.setSelector(ImageUtil.getBlankDrawable());
        // The adapter gets the list itself and contentHeight, which the base class computed before
        // this point.
        listView.setAdapter(
                new ContentListAdapter(current, getResources(), listView, contentHeight)
        );

        ((RelativeLayout.LayoutParams)contentBackBtnHolder.getLayoutParams()).bottomMargin = -listMargin;

        return root;
    }
}
