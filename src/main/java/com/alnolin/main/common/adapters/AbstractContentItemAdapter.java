/*
 * BaseAdapter base that captures the holder ContentItem, its type and its inner items array at
 * construction; subclasses supply getView, while count, item and id all come from that array.
 */
package com.alnolin.main.common.adapters;

import android.widget.BaseAdapter;

import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;

/**
 * Base for the adapters over the inner items of one content item.
 */
public abstract class AbstractContentItemAdapter extends BaseAdapter {

    protected ContentItem item;
    protected ContentType type;
    protected ContentItem[] items;
    protected int itemHeight;

    /**
     * holder must be non-null; its type and inner array are read once here and kept in the fields.
     */
    public AbstractContentItemAdapter(ContentItem holder) {
        this.item = holder;
        this.type = holder.getType();
        this.items = holder.getContentItems();
    }

    /**
     * 0 when the holder has no inner items.
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id names a slot in the array rather than a particular
        // item.
        return position;
    }
}
