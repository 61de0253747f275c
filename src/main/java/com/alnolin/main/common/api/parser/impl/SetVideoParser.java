/*
 * Parses building-set videos with the shared list parser, except that each node holds its video
 * inside a nested object and carries a set id beside it.
 */
package com.alnolin.main.common.api.parser.impl;

import com.alnolin.main.common.api.config.DeviceConfigProvider;
import com.alnolin.main.common.api.internal.JSONCache;
import com.alnolin.main.common.api.parser.AbstractVideoListParser;
import com.alnolin.main.common.model.item.ContentVideoJSON;
import com.alnolin.main.common.model.key.ContentVideoType;
import com.alnolin.main.common.model.key.JSONKeys;

import org.json.JSONObject;

public class SetVideoParser extends AbstractVideoListParser {

    static final String SETS_JSON_CACHE_KEY = "sets_json_modified";

    public SetVideoParser(DeviceConfigProvider deviceConfig) {
        super(deviceConfig, ContentVideoType.SET, new JSONCache(SETS_JSON_CACHE_KEY));
    }

    /**
     * Returns null when the node has no nested set-video object. Otherwise it parses that inner
     * object as an ordinary video and copies the outer node's set id onto the result, passing -1
     * as the fallback value.
     */
    @Override
    protected ContentVideoJSON parseNode(JSONObject json) {
        JSONObject setVideo = obtainJSON(JSONKeys.SET_VIDEO.key, json);
        ContentVideoJSON videoJSON;
        if (setVideo == null) {
            videoJSON = null;
        } else {
            videoJSON = super.parseNode(setVideo);
            videoJSON.setSetId(obtainIntValue(JSONKeys.SET_ID.key, json, -1));
        }
        return videoJSON;
    }
}
