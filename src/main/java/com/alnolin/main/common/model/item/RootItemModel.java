package com.alnolin.main.common.model.item;

/**
 * Created only when inner items or a top offset are set on a ContentItem.
 */
public class RootItemModel {

    // Sub-elements
    ContentItem[] innerItems;

    /**
     * Used for storing top offset in image. It indicates area where image is visible.
     */
    float topOffset;
}
