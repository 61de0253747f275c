package com.alnolin.main.phone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A HorizontalScrollView may host only one direct child, so all items go into innerLayout, rebuilt
 * on each setViewAdapter call.
 */
public class HorizontalListView extends HorizontalScrollView implements View.OnClickListener {

    private OnChildClickListener listener;
    private ViewAdapter viewAdapter;
    private LinearLayout innerLayout;
    /**
     * Child ids are position + 11, so they are always positive. For example, position 0 gets id
     * 11. onClick subtracts the offset to recover the position.
     */
    public static final int ID_OFFSET = 11;
    // 元素间距
    int spacing;
    // 元素的宽度
    int childWidth;
    // 元素高度
    int childHeight;

    public HorizontalListView(Context context) {
        super(context);
        initView(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
        innerLayout = new LinearLayout(context);
        addView(innerLayout);
    }

    /**
     * Set viewAdapter and load views.
     * @param viewAdapter Provide views
     */
    public void setViewAdapter(ViewAdapter viewAdapter){
        this.viewAdapter = viewAdapter;
        // The count is read once. Views added to the adapter later appear only after
        // setViewAdapter is called again.
        int count = viewAdapter.getCount();
        if(innerLayout.getChildCount() > 0){
            innerLayout.removeAllViews();
        }
        // A size of 0 means unset and becomes WRAP_CONTENT. The field itself is overwritten, so
        // size setters must be called before setViewAdapter, and later calls only affect the next
        // one.
        childWidth = childWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : childWidth;
        childHeight = childHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : childHeight;
        for(int i = 0; i < count; i++){
            View v = viewAdapter.getView(getContext(), i);
            v.setId(i + ID_OFFSET);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(childWidth, childHeight);
            lp.rightMargin = spacing;
            // The top margin is half the spacing while the right and bottom get the full spacing.
            // Spacing 36 gives 18 on top.
            lp.topMargin = spacing/2;
            lp.bottomMargin = spacing;
            v.setLayoutParams(lp);
            v.setOnClickListener(this);
            innerLayout.addView(v);
        }
    }

    /**
     * Set spacing between each two items.
     * @param spacing Spacing in pixel
     */
    public void setChildSpacing(int spacing){
        this.spacing = spacing;
    }

    /**
     * Set width for each item.
     * @param width Width in pixel
     */
    public void setChildWidth(int width){
        childWidth = width;
    }

    /**
     * Set height for each item.
     * @param height Height in pixel
     */
    public void setChildHeight(int height){
        childHeight = height;
    }

    @Override
    public void onClick(View v) {
        // Views without an id are ignored. Every child added here has an id of at least 11.
        if(listener != null && v.getId() > 0){
            listener.onItemClick((v.getId() - ID_OFFSET));
        }
    }

    /**
     * Set listener for click event.
     */
    public void setOnChildClickListener(OnChildClickListener listener){
        this.listener = listener;
    }

    /**
     * Listener for child's click event.
     */
    public interface OnChildClickListener {
        void onItemClick(int position);
    }

    /**
     * Adapter for views
     */
    public interface ViewAdapter {

        /**
         * Get view from position.
         * @param context Context
         * @param position Index of item
         * @return View view
         */
        View getView(Context context, int position);

        /**
         * How many views to deal with.
         * @return Number of views
         */
        int getCount();
    }
}
