/*
 * Holds the tablet copy of the shared content model and, when it is first built, gives each
 * content section a top offset taken from the constants below. getInstance builds the single
 * instance on its first call. The constructor passes the provider to the base class before
 * setOffsets runs, so the base constructor always runs first.
 */
package com.alnolin.main.tablet.model;

import com.alnolin.main.common.api.config.DeviceConfigProvider;
import com.alnolin.main.common.model.BaseContent;
import com.alnolin.util.L;

/**
 * Overall class to manage all main items for main screen only.
 *
 */
public class TabContent extends BaseContent {

    public static TabContent INSTANCE;

    /**
     * Offsets are fractions, listed from largest to smallest: 0.64, 0.5, 0.38, 0.33 and 0.27.
     */
    public static final float OFFSET_LARGE = (float) 0.64;
    public static final float OFFSET_DEFAULT = (float) 0.5;
    public static final float OFFSET_MEDIUM = (float) 0.38;
    public static final float OFFSET_SMALL = (float) 0.33;
    public static final float OFFSET_SMALLEST = (float) 0.27;

    /**
     * Only the provider from the first call is used; later calls return the stored instance and
     * ignore their argument.
     */
    public static TabContent getInstance(DeviceConfigProvider configProvider) {
        if (INSTANCE == null) {
            INSTANCE = new TabContent(configProvider);
        }
        return INSTANCE;
    }

    private TabContent(DeviceConfigProvider configProvider) {
        super(configProvider);
        L.d("Content", "init tab content");
        setOffsets();
    }

    /**
     * Each section gets one constant: legoland gets the largest, movie characters the medium one,
     * and the rest get default or small.
     */
    private void setOffsets() {
        movie.setTopOffset(OFFSET_SMALL);
        videogame.setTopOffset(OFFSET_DEFAULT);
        buildingSets.setTopOffset(OFFSET_SMALL);
        mobileApps.setTopOffset(OFFSET_DEFAULT);
        games.setTopOffset(OFFSET_DEFAULT);
        legoland.setTopOffset(OFFSET_LARGE);
        movieCharacters.setTopOffset(OFFSET_MEDIUM);
        movieImages.setTopOffset(OFFSET_SMALL);
        movieOverview.setTopOffset(OFFSET_SMALL);
        movieVideos.setTopOffset(OFFSET_SMALL);
        videogameImages.setTopOffset(OFFSET_SMALL);
        videogameVideo.setTopOffset(OFFSET_SMALL);
    }

}
