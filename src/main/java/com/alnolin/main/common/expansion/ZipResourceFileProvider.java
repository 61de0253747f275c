/*
 * Opens the app's expansion zip lazily and shares it through a static field, so every provider
 * instance returns the same ZipResourceFile. The version code comes from ExpansionConfig, with
 * patch version 0. On an IOException the field stays null, get returns null, and the next get
 * tries again.
 */
package com.alnolin.main.common.expansion;

import android.content.Context;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.alnolin.main.common.app.AppProvider;

import java.io.IOException;

/**
 * Class provides instance of {@link com.android.vending.expansion.zipfile.ZipResourceFile}
 */
public class ZipResourceFileProvider {

    public ZipResourceFileProvider() {

    }

    public ZipResourceFile get() {
        if (fileInstance == null) {
            create();
        }
        return fileInstance;
    }

    private static void create() {
        try {
            Context ctx = new AppProvider().get();
            fileInstance = APKExpansionSupport.getAPKExpansionZipFile(ctx, ExpansionConfig.getVersionCode(ctx), 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ZipResourceFile fileInstance;
}
