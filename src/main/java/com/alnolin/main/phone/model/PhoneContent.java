/*
 * Single shared phone content model. getInstance creates one PhoneContent on the first call and
 * returns the same one afterwards, so the configProvider passed on later calls is ignored.
 * Construction gives each content section a top offset taken from the fraction constants.
 */
package com.alnolin.main.phone.model;

import com.alnolin.main.common.api.config.DeviceConfigProvider;
import com.alnolin.main.common.model.BaseContent;
import com.alnolin.util.L;

public class PhoneContent extends BaseContent {

    public static final float OFFSET_SMALLEST = 0.18f;
    public static final float OFFSET_SMALL = 0.22f;
    public static final float OFFSET_MEDIUM = 0.33f;
    public static final float OFFSET_LARGE = 0.45f;
    public static final float OFFSET_DEFAULT = 0.36f;

    public static PhoneContent INSTANCE;

    public static PhoneContent getInstance(DeviceConfigProvider configProvider){
        if(INSTANCE == null){
            INSTANCE = new PhoneContent(configProvider);
        }
        return INSTANCE;
    }

    private PhoneContent(DeviceConfigProvider configProvider){
        super(configProvider);
        L.d("Content", "init phone content");
        setOffsets();
    }

    private void setOffsets(){
        // Mobile apps get the largest offset, 0.45. The movie overview and videogame video get the
        // small 0.22, and the other sections get the medium 0.33 or the default 0.36.
        movie.setTopOffset(OFFSET_MEDIUM);
        videogame.setTopOffset(OFFSET_DEFAULT);
        buildingSets.setTopOffset(OFFSET_DEFAULT);
        mobileApps.setTopOffset(OFFSET_LARGE);
        games.setTopOffset(OFFSET_DEFAULT);
        legoland.setTopOffset(OFFSET_DEFAULT);

        movieCharacters.setTopOffset(OFFSET_MEDIUM);
        movieImages.setTopOffset(OFFSET_MEDIUM);
        movieOverview.setTopOffset(OFFSET_SMALL);
        movieVideos.setTopOffset(OFFSET_MEDIUM);

        videogameImages.setTopOffset(OFFSET_MEDIUM);
        videogameVideo.setTopOffset(OFFSET_SMALL);
    }



}
