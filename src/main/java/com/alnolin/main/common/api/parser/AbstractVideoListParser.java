/*
 * Parses a response's content array into a list of video entries of the parser's type, one per
 * array element, through parseNode.
 */
package com.alnolin.main.common.api.parser;

import com.alnolin.main.common.api.config.DeviceConfigProvider;
import com.alnolin.main.common.api.internal.JSONCache;
import com.alnolin.main.common.model.item.ContentVideoJSON;
import com.alnolin.main.common.model.key.ContentVideoType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AbstractVideoListParser extends AbstractVideoParser<List<ContentVideoJSON>> {

    public AbstractVideoListParser(DeviceConfigProvider deviceConfigProvider, ContentVideoType type, JSONCache cache) {
        super(deviceConfigProvider, type, cache);
    }

    @Override
    protected List<ContentVideoJSON> parse(JSONObject jsonObject) {
        // An empty content array gives an empty list, which parseJSON treats as a non-null result:
        // it caches the new last-modified value and the list executor then deletes the type and
        // inserts nothing.
        item = new ArrayList<>();
        JSONArray contentArray = getContentArray(jsonObject);
        // If the content array is absent, getContentArray returns null; the exception that follows
        // surfaces from parseJSON as a ParserException.
        int size = contentArray.length();
        for (int i = 0; i < size; i++) {
            JSONObject contentNode = obtainJsonFromArray(contentArray, i);
            ContentVideoJSON videoJSON = parseNode(contentNode);
            if (videoJSON != null) {
                item.add(videoJSON);
            }
        }
        return item;
    }
}
