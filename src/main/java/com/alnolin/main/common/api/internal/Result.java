/*
 * Holds the outcome of one request, the parsed object and/or an exception, written by
 * AbstractResponseExecutor and read after parsing.
 */
package com.alnolin.main.common.api.internal;

public class Result<T> {

    T object;

    Exception exception;

    public void setObject(T object) {
        this.object = object;
    }

    public T get() {
        return object;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
