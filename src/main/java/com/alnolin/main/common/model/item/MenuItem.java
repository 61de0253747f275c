/*
 * Immutable holder of three resource ids for a menu entry, fixed at construction and only read
 * afterwards.
 */
package com.alnolin.main.common.model.item;

/**
 * One main menu entry: title string, image drawable and colour resource.
 */
public class MenuItem {
    /**
     * Package-private, so classes in this package can read the ids without the getters.
     */
    final int titleRes;
    final int imageRes;
    final int imageColorRes;

    public MenuItem(int titleRes, int imageRes, int imageColorRes) {
        this.titleRes = titleRes;
        this.imageRes = imageRes;
        this.imageColorRes = imageColorRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getImageColorRes() {
        return imageColorRes;
    }
}
