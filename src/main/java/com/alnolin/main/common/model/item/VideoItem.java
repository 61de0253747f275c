/*
 * Mutable bean for one video: every field starts null, is filled through its setter and read back
 * unchanged by its getter.
 */
package com.alnolin.main.common.model.item;

/**
 * One stored video in the device's locale.
 */
public class VideoItem {
    String imageUrl;
    String title;
    String videoUrl;
    /**
     * For a set video, the set id as text.
     */
    String extra;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
