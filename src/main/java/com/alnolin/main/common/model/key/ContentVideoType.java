/*
 * Lists video categories, each with a fixed int key from 1 to 3.
 */
package com.alnolin.main.common.model.key;

public enum ContentVideoType {
    MOVIE(1), VIDEOGAME(2), SET(3);

    private ContentVideoType(int _key) {
        key = _key;
    }

    public final int key;
}
