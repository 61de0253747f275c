/*
 * List cell that uses the tablet item layout with no custom sizing. On select it does nothing
 * without a type; otherwise it forwards to the main activity unless the cell is expandable.
 */
package com.alnolin.main.tablet.views;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alnolin.R;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.common.views.AbstractContentItemView;

/**
 * Grid item for the content
 * 
 */
@SuppressLint("InflateParams")
public class ContentListItemView extends AbstractContentItemView {

    public ContentListItemView(Context context, ContentType type, ContentItem item, int position) {
        super(context, type, item, position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_tablet_content_item;
    }

    @Override
    protected void expandContent() {
    }

    @Override
    protected void onSelect() {
        if (type == null) {
            return;
        }
        // expandContent is empty here, so selecting an expandable list cell has no effect.
        if (expandable) {
            expandContent();
        } else {
            getMainActivity().onContentSelect(type, item, position);
        }
    }

}
