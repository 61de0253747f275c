/*
 * Parses the movie content list by setting up the shared list parser with the MOVIE video type and
 * a JSON cache of its own; the parsing itself is inherited without change.
 */
package com.alnolin.main.common.api.parser.impl;

import com.alnolin.main.common.api.config.DeviceConfigProvider;
import com.alnolin.main.common.api.internal.JSONCache;
import com.alnolin.main.common.api.parser.AbstractVideoListParser;
import com.alnolin.main.common.model.item.ContentVideoJSON;
import com.alnolin.main.common.model.key.ContentVideoType;

import java.util.List;

import org.json.JSONObject;

public class MovieVideoParser extends AbstractVideoListParser {

    /**
     * Key handed to JSONCache so movie data is tracked apart from the set and videogame caches.
     */
    static final String MOVIE_JSON_CACHE_KEY = "movie_json_modified";

    public MovieVideoParser(DeviceConfigProvider deviceConfig) {
        super(deviceConfig, ContentVideoType.MOVIE, new JSONCache(MOVIE_JSON_CACHE_KEY));
    }

    @Override
    protected List<ContentVideoJSON> parse(JSONObject json) {
        return super.parse(json);
    }
}
