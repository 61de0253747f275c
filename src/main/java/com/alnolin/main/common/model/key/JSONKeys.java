/*
 * Pairs each constant with the exact field name string used as its JSON key.
 */
package com.alnolin.main.common.model.key;

public enum JSONKeys {
    LAST_MODIFIED("last_modified"), CONTENT("content"), SET_ID("set_id"), SET_VIDEO("set_video"), IMAGE_URL("image_url"), TITLE("title"),URL("url");

    public String key;

    private JSONKeys(String keyName) {
        key = keyName;
    }
}
