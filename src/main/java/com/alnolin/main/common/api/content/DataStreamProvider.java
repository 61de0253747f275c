/*
 * Opens a named entry of the application's resource bundle as a stream, and the caller must close
 * it.
 */
package com.alnolin.main.common.api.content;

import com.alnolin.main.common.app.AppProvider;

import java.io.IOException;
import java.io.InputStream;

public class DataStreamProvider {

    public InputStream getResourceStream(String path) throws IOException {
        return new AppProvider().get().getResourceBundle().getInputStream(path);
    }

}
