/*
 * Read access to a paged set of content items of one type, plus the current page.
 */
package com.alnolin.main.common.adapters;

import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;

public interface ContentItemsProvider {

    /**
     * Returns the item at the given page index.
     */
    public ContentItem getItem(int position);

    public ContentItem getCurrentItem();

    public ContentItem[] getAllItems();

    public ContentType getCurrentType();

    public int getCurrentPosition();

    public int getPagesCount();
}
