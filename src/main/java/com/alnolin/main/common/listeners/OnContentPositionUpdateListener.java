package com.alnolin.main.common.listeners;

/**
 * Callback that notifies about currently open content item.
 */
public interface OnContentPositionUpdateListener {
    /**
     * contentPosition is a position index, not one of the ContentId values.
     */
    void onContentPositionUpdate(int contentPosition);
}
