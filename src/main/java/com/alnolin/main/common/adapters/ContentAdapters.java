/*
 * Each call to get builds a new ContentAdapters instance, and the adapters are not created until
 * first use.
 */
package com.alnolin.main.common.adapters;

import com.alnolin.main.common.app.LegoApplication;
import com.alnolin.main.common.model.BaseContent;
import com.alnolin.main.common.model.ContentType;

/**
 * Represent set of ContentAdapters for different ContentTypes
 * <p/>
 * Adapters are lazily initialized.
 * The one in use is tracked by {@link ContentAdapters#current}
 */
public class ContentAdapters {

    /**
     * One slot per content type; slots may be null, and the loop in setCurrent reads as many slots
     * as there are ContentType values.
     */
    ContentBaseAdapter[] adapters;
    BaseContent content;
    /**
     * Index into adapters of the adapter in use; it starts at 0.
     */
    int current;

    public static ContentAdapters get(BaseContent content, LegoApplication app) {
        return new ContentAdapters(content);
    }

    private ContentAdapters(BaseContent content) {
        this.content = content;
    }

    /**
     * Builds the adapters on first use, then picks the first non-null adapter whose type matches.
     * If none matches, it returns null and leaves current unchanged.
     */
    public ContentBaseAdapter setCurrent(ContentType type) {
        ContentBaseAdapter adapter = null;
        if (adapters == null) {
            reset();
        }

        for (int i = 0; i < ContentType.values().length; i++) {
            ContentBaseAdapter contentBaseAdapter = adapters[i];
            if (contentBaseAdapter == null) {
                continue;
            }
            if (type == contentBaseAdapter.getType()) {
                current = i;
                adapter = adapters[i];
                break;
            }
        }

        return adapter;
    }

    public ContentBaseAdapter getCurrentAdapter() {
        if (adapters == null) {
            reset();
        }
        // This may return null if the slot at current is empty.
        return adapters[current];
    }

    /**
     * Rebuilds every adapter from the content and points current back at index 0, dropping any
     * earlier selection.
     */
    public void reset() {
        current = 0;
        adapters = ContentType.getContentAdapters(content);
    }
}
