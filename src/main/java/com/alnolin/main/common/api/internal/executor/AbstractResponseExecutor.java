/*
 * Receives Volley JSON callbacks and moves their handling onto the given executor, where the
 * response is parsed into the shared Result. The subclass hook onResponse is called only when
 * parsing leaves no exception and a non-null object, so subclasses can rely on result holding
 * data.
 */
package com.alnolin.main.common.api.internal.executor;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.alnolin.main.common.api.internal.Result;
import com.alnolin.main.common.api.parser.AbstractVideoParser;
import com.alnolin.main.common.api.parser.ParserException;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public abstract class AbstractResponseExecutor<T> implements Response.Listener<JSONObject>,
        Response.ErrorListener {

    public static final String TAG = "AbstractResponseExecutor";

    protected final Executor executor;

    protected final Result<T> result;

    protected final AbstractVideoParser<T> parser;

    public AbstractResponseExecutor(Executor executor, AbstractVideoParser<T> videoParser) {
        this.executor = executor;
        this.result = new Result<T>();
        this.parser = videoParser;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        Log.e(TAG, "onErrorResponse", error);
        // Errors are recorded on the same executor that writes parse results, so every write to
        // result goes through one path.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                result.setException(error);
            }
        });
    }

    @Override
    public void onResponse(final JSONObject response) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // parseJSON returns null when the last-modified value matches the cache, so an
                    // unchanged response sets nothing and the hook is skipped.
                    T object = parser.parseJSON(response);
                    if (object != null) {
                        result.setObject(object);
                    }
                } catch (ParserException e) {
                    Log.e(TAG, "onResponse ", e);
                    result.setException(e);
                }
                // The check reads result rather than the local object, so it also sees anything
                // stored on this instance by earlier callbacks.
                if (result.getException() == null && result.get() != null) {
                    AbstractResponseExecutor.this.onResponse();
                }
            }
        });
    }

    /**
     * Runs on the executor after a successful parse; implementations store result.get().
     */
    protected abstract void onResponse();

}
