/*
 * Replaces every stored row of the parser's content type with the parsed list of entries.
 */
package com.alnolin.main.common.api.internal.executor;

import com.alnolin.main.common.api.database.dao.ContentVideoDAO;
import com.alnolin.main.common.api.parser.AbstractVideoParser;
import com.alnolin.main.common.model.item.ContentVideoJSON;

import java.util.List;
import java.util.concurrent.Executor;

public class VideoListResponseExecutor extends AbstractResponseExecutor<List<ContentVideoJSON>> {


    public VideoListResponseExecutor(Executor executor, AbstractVideoParser parser) {
        super(executor, parser);
    }

    @Override
    protected void onResponse() {
        // Deleting first drops the old rows for this type, so the rows putAll inserts do not sit
        // beside stale copies.
        ContentVideoDAO dao = new ContentVideoDAO();
        dao.delete(parser.type);
        dao.putAll(result.get());
    }
}
