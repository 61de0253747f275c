/*
 * Lists the content categories and inner media kinds, tells top-level categories apart from the
 * rest, and builds an array of ContentBaseAdapter, each pairing a category with the matching field
 * of a BaseContent.
 */
package com.alnolin.main.common.model;

import com.alnolin.main.common.adapters.ContentBaseAdapter;

public enum ContentType {
    MAIN, MOVIE, VIDEOGAME, BUILDING_SETS, MOBILE_APPS, GAMES, LEGOLAND,
    /* Inner enums */
    TEXT, IMAGE, VIDEO;

    /**
     * LEGOLAND counts as not main alongside TEXT, IMAGE and VIDEO; every other constant, MAIN
     * included, falls through to true.
     */
    public boolean isMain() {
        switch (this) {
            case TEXT:
            case IMAGE:
            case VIDEO:
            case LEGOLAND:
                return false;
        }
        return true;
    }

    private static int getContentAdaptersCount() {
        return 7;
    }

    public static ContentBaseAdapter[] getContentAdapters(BaseContent content) {
        // The array length comes from getContentAdaptersCount, so every slot index written below
        // must stay under 7.
        ContentBaseAdapter[] retVal = new ContentBaseAdapter[getContentAdaptersCount()];
        retVal[0] = new ContentBaseAdapter(MAIN, content.MAIN);
        retVal[1] = new ContentBaseAdapter(MOVIE, content.MOVIE);
        retVal[2] = new ContentBaseAdapter(VIDEOGAME, content.VIDEOGAME);

        retVal[3] = new ContentBaseAdapter(MOBILE_APPS, content.MOBILE_APPS);
        retVal[6] = new ContentBaseAdapter(LEGOLAND, content.LEGOLAND);
        return retVal;
    }
}
