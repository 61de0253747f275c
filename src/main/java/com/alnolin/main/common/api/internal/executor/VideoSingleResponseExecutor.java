/*
 * Replaces every stored row of the parser's content type with the single parsed entry.
 */
package com.alnolin.main.common.api.internal.executor;

import com.alnolin.main.common.api.database.dao.ContentVideoDAO;
import com.alnolin.main.common.api.parser.AbstractVideoParser;
import com.alnolin.main.common.model.item.ContentVideoJSON;

import java.util.concurrent.Executor;

public class VideoSingleResponseExecutor extends AbstractResponseExecutor<ContentVideoJSON> {


    public VideoSingleResponseExecutor(Executor executor, AbstractVideoParser<ContentVideoJSON> parser) {
        super(executor, parser);
    }

    @Override
    protected void onResponse() {
        ContentVideoDAO dao = new ContentVideoDAO();
        // Delete runs before put so the type ends up with only this entry's per-locale rows.
        dao.delete(parser.type);
        dao.put(result.get());
    }
}
