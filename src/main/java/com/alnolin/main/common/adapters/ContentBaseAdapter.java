/*
 * Holds a fixed array of items of one content type and a current page position. It serves both
 * through the ContentItemsProvider interface.
 */
package com.alnolin.main.common.adapters;

import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;

public class ContentBaseAdapter implements ContentItemsProvider{
    public static final String TAG = "ContentAdapter";

    ContentItem[] items;
    ContentType type;

    int currentPosition;

    public ContentBaseAdapter(ContentType type, ContentItem[] items) {
        this.type = type;
        this.items = items;
    }

    /**
     * There is no range check here; getCurrentItem indexes the array directly with this value.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @Override
    public ContentItem getItem(int position) {
        // Positions past the end clamp to the last item, e.g. 3 items and position 7 give index 2.
        // Negative positions are not clamped, and an empty array gives index -1, which throws.
        int index = position > items.length - 1 ? items.length - 1 : position;

        return items[index];
    }

    @Override
    public ContentItem getCurrentItem() {
        return items[currentPosition];
    }

    @Override
    public ContentType getCurrentType() {
        return type;
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getPagesCount() {
        return items.length;
    }

    @Override
    public ContentItem[] getAllItems() {
        return items;
    }

    public ContentType getType() {
        return type;
    }

}
