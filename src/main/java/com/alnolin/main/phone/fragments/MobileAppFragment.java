/*
 * Mobile-app content page with a horizontal strip of item images below a shortened content area.
 * onCreateView sizes the strip's children from the screen width and fills the strip with the
 * current content's items through MobileAppAdapter. It then shrinks the content view. A tap on a
 * strip child arrives at onItemClick and is passed to onPositionClick as the item index.
 */
package com.alnolin.main.phone.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnolin.R;
import com.alnolin.main.common.fragments.impl.BaseMobileAppFragment;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.phone.views.HorizontalListView;
import com.alnolin.util.ImageViewUtil;

public class MobileAppFragment extends BaseMobileAppFragment implements HorizontalListView.OnChildClickListener {

    public static final float BG_IMAGE_DENSITY = 0.85f;
    public static final float OFFSET = 0.45f;

    /**
     * Create a instance of MobileAppFragment.
     * @param position The content position
     * @return The fragment
     */
    public static MobileAppFragment get(int position){
        MobileAppFragment fragment = new MobileAppFragment();
        setPositionBundle(fragment, position, "content_position");
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.content_phone_app;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        HorizontalListView listView = (HorizontalListView)root.findViewById(R.id.content_legoland_list);
        listView.setOnChildClickListener(this);
        // Each child is a quarter of the screen width with 1/30 spacing, so 1080 px gives 270 and
        // 36. Both are set before setViewAdapter because HorizontalListView reads them while
        // adding children.
        int childWidth = getResources().getDisplayMetrics().widthPixels / 4;
        int childOffset = getResources().getDisplayMetrics().widthPixels / 30;
        listView.setChildWidth(childWidth);
        listView.setChildSpacing(childOffset);

        listView.setViewAdapter(new MobileAppAdapter(current.getContentItems()));
        // With 1920 px height, listMargin is 864, so the content view is 1056 px high.
        int listMargin = (int)(getResources().getDisplayMetrics().heightPixels * OFFSET);
        contentView.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels - listMargin;

        return root;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the same current.getContentItems() array the adapter was built
        // from.
        onPositionClick(position);
    }

    /**
     * Adapter for HorizontalList
     */
    private class MobileAppAdapter implements HorizontalListView.ViewAdapter{

        /**
         * Holds the array passed in; getCount and getView read it on each call.
         */
        ContentItem[] items;

        MobileAppAdapter(ContentItem[] items){
            this.items = items;
        }

        @Override
        public View getView(Context context, int position) {
            ImageView iv = new ImageView(context);
            // HorizontalListView replaces these params with its own childWidth and childHeight
            // params when it adds the view.
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageViewUtil.loadImage(iv, items[position].getContentResPath(), context);
            return iv;
        }

        @Override
        public int getCount() {
            return items.length;
        }
    }

}
