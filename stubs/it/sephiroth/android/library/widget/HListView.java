// Stand-in for the HListView library's horizontal list view: a HorizontalScrollView whose row holds the adapter's views side by side, spaced by the divider width, with the selector drawn under a pressed item.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HListView extends HorizontalScrollView {

    private LinearLayout row;
    private ListAdapter adapter;
    private int dividerWidth;
    private Drawable selector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
        for (int i = 1; i < row.getChildCount(); i++) {
            ((LinearLayout.LayoutParams) row.getChildAt(i).getLayoutParams()).leftMargin = width;
        }
        row.requestLayout();
    }

    public void setSelector(Drawable selector) {
        this.selector = selector;
        invalidate();
    }

    /** Rebuilds the row from the adapter, handing the views already shown back as convert views. */
    private void fill() {
        List<View> old = new ArrayList<View>();
        for (int i = 0; i < row.getChildCount(); i++) {
            old.add(row.getChildAt(i));
        }
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        // Every item gets a view at once in this stub, where the library creates views only for
        // the visible items and recycles them as it scrolls.
        for (int i = 0; i < adapter.getCount(); i++) {
            View convertView = i < old.size() ? old.get(i) : null;
            View view = adapter.getView(i, convertView, row);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = i > 0 ? dividerWidth : 0;
            row.addView(view, params);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (selector != null) {
            for (int i = 0; i < row.getChildCount(); i++) {
                View child = row.getChildAt(i);
                if (child.isPressed()) {
                    selector.setBounds(row.getLeft() + child.getLeft(), row.getTop() + child.getTop(),
                            row.getLeft() + child.getRight(), row.getTop() + child.getBottom());
                    selector.draw(canvas);
                }
            }
        }
        super.dispatchDraw(canvas);
    }
}
