/*
 * Holds one video entry: its fixed ContentVideoType, a set id, an image URL, and titles and links
 * keyed by locale code. addTitle and addLink fill the two maps, and a repeated locale replaces the
 * earlier value.
 */
package com.alnolin.main.common.model.item;

import com.alnolin.main.common.model.key.ContentVideoType;

import java.util.HashMap;
import java.util.Map;

public class ContentVideoJSON {
    final public ContentVideoType type;
    /**
     * Starts at -1 until setSetId is called, so readers can test for -1.
     */
    int setId = -1;
    String imageUrl;// image url
    Map<String, String> localizedTitles = new HashMap<String, String>();
    Map<String, String> localizedLinks = new HashMap<String, String>();

    public ContentVideoJSON(ContentVideoType type) {
        this.type = type;
    }

    public void addTitle(String locale, String title) {
        localizedTitles.put(locale, title);
    }

    public void addLink(String locale, String link) {
        localizedLinks.put(locale, link);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSetId() {
        return setId;
    }

    public void setSetId(int setId) {
        this.setId = setId;
    }

    /**
     * Returns the live map, so changes made through it alter this object.
     */
    public Map<String, String> getLocalizedTitles() {
        return localizedTitles;
    }

    public Map<String, String> getLocalizedLinks() {
        return localizedLinks;
    }

    @Override
    public String toString() {
        return String.format(
                "ContentVideoJSON: type = %s, setId = %s, imageUrl = %s, titles = %s, links = %s", type,
                setId, imageUrl, localizedTitles, localizedLinks);
    }


}
