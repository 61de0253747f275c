package com.alnolin.main.common.controllers;

import com.alnolin.main.common.model.item.ContentItem;

/**
 * Interface to access and control the content laid out on the main screen.
 */
public interface IContentController {

    ContentItem getCurrentItem();

    int getPagesCount();

    void moveLeft();

    void moveRight();

    int  getCurrentPosition();

    /**
     * Jumps straight to a position of the kind returned by getCurrentPosition.
     */
    void setPosition(int position);
}
