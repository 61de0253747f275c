// Stand-in for the APK expansion zip library's resource file: opens a zip with java.util.zip and hands out its entries' streams.
package com.android.vending.expansion.zipfile;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {

    private final ZipFile zipFile;

    /** Throws IOException when the file is missing or is not a zip. */
    public ZipResourceFile(String zipFileName) throws IOException {
        zipFile = new ZipFile(zipFileName);
    }

    /** The entry's stream, or null when the zip has no entry at that path. */
    public InputStream getInputStream(String assetPath) throws IOException {
        ZipEntry entry = zipFile.getEntry(assetPath);
        if (entry == null) {
            return null;
        }
        return zipFile.getInputStream(entry);
    }
}
