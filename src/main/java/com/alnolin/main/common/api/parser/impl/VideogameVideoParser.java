/*
 * Parses the videogame entry as a single video rather than a list: it takes the content array from
 * the response and parses only its first element, using the VIDEOGAME type and a cache key of its
 * own.
 */
package com.alnolin.main.common.api.parser.impl;

import com.alnolin.main.common.api.config.DeviceConfigProvider;
import com.alnolin.main.common.api.internal.JSONCache;
import com.alnolin.main.common.api.parser.AbstractVideoParser;
import com.alnolin.main.common.model.item.ContentVideoJSON;
import com.alnolin.main.common.model.key.ContentVideoType;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideogameVideoParser extends AbstractVideoParser<ContentVideoJSON> {

    static final String VIDEOGAME_JSON_CACHE_KEY = "videogame_json_modified";

    public VideogameVideoParser(DeviceConfigProvider deviceConfig) {
        super(deviceConfig, ContentVideoType.VIDEOGAME, new JSONCache(VIDEOGAME_JSON_CACHE_KEY));
    }

    /**
     * Later elements of the content array are ignored. What an empty array gives depends on
     * obtainJsonFromArray and parseNode.
     */
    @Override
    protected ContentVideoJSON parse(JSONObject json) {
        JSONArray contentArray = getContentArray(json);
        JSONObject contentNode = obtainJsonFromArray(contentArray, 0);
        return parseNode(contentNode);
    }
}
