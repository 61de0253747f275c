/*
 * Shared logic for video parsers. parseNode builds one entry of the fixed content type from a JSON
 * node, reading the image URL for the device type and a title and link for each supported locale.
 * The type is public so the response executors know which stored rows to replace.
 */
package com.alnolin.main.common.api.parser;

import com.alnolin.main.common.api.config.DeviceConfigProvider;
import com.alnolin.main.common.api.internal.JSONCache;
import com.alnolin.main.common.model.item.ContentVideoJSON;
import com.alnolin.main.common.model.key.ContentVideoType;
import com.alnolin.main.common.model.key.JSONKeys;

import org.json.JSONObject;

public abstract class AbstractVideoParser<T> extends AbstractParser<T> {


    public final ContentVideoType type;

    public AbstractVideoParser(DeviceConfigProvider deviceConfigProvider, ContentVideoType type, JSONCache cache) {
        super(deviceConfigProvider, cache);
        this.type = type;
    }

    protected ContentVideoJSON parseNode(JSONObject jsonObject) {
        ContentVideoJSON videoJSON = new ContentVideoJSON(type);
        // The key joins the device type and the image field with an underscore, so each device
        // type reads its own image.
        String key = getParametrizedKey(configProvider.getDeviceType(), JSONKeys.IMAGE_URL.key);
        videoJSON.setImageUrl(obtainStringValue(key, jsonObject));

        for (String locale : configProvider.getSupportedLocales()) {
            addTitleForLocale(locale, jsonObject, videoJSON);
            addVideoForLocale(locale, jsonObject, videoJSON);
        }

        return videoJSON;
    }

    protected void addTitleForLocale(String locale, JSONObject jsonObject, ContentVideoJSON videoJSON) {
        String jsonTitleKey = getParametrizedKey(JSONKeys.TITLE.key, locale);
        String title = obtainStringValue(jsonTitleKey, jsonObject);
        // Locales without a title or link are left out of the entry; ContentVideoDAO.put later
        // falls back to the "en" value for them.
        if (title != null) {
            videoJSON.addTitle(locale, title);
        }
    }

    protected void addVideoForLocale(String locale, JSONObject jsonObject, ContentVideoJSON videoJSON) {
        // Links depend on both device type and locale, three parts joined by underscores, while
        // titles depend on locale alone.
        String jsonLinkKey = getParametrizedKey(JSONKeys.URL.key, configProvider.getDeviceType(), locale);
        String link = obtainStringValue(jsonLinkKey, jsonObject);
        if (link != null) {
            videoJSON.addLink(locale, link);
        }
    }

}
