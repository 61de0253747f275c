package com.alnolin.main.common.model.item;

/**
 * Optional extras of a ContentItem; created only when one of these fields is first set.
 */
public class CustomItemModel {

    int[] extraRes;
    String[] extraStringRes;

    // Use for video item
    VideoItem videoItem;
}
