/*
 * Writes bitmaps as JPEG files into one of two subfolders of the public Pictures directory. It can
 * also rebuild such a path without touching the disk, and asks the media scanner to index a file.
 * saveImageToFile and getPathToImage build the path the same way: Pictures, then the subfolder,
 * then the name plus ".jpg". So the same name and folder give the same string.
 */
package com.alnolin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Для работы с файлами
 */

public class FileUtil {

    public static final int SIGFIG_FOLDER = 0;
    public static final int BRISKBUST_FOLDER = 1;

    private static final String SIGFIG_IMAGE_FOLDER = "/lego/sigfig";
    private static final String BRISKBUST_IMAGE_FOLDER = "/lego/briskbust";

    public static String saveImageToFile(Bitmap bmp, String imageFileName, int folder) {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Any folder value other than SIGFIG_FOLDER selects the briskbust subfolder.
        File dir = new File(path + (folder == SIGFIG_FOLDER ? SIGFIG_IMAGE_FOLDER : BRISKBUST_IMAGE_FOLDER));
        // The result is not checked. A failure shows up as an exception when the file is created
        // or opened, and the method then returns null.
        dir.mkdirs();

        File image = new File(dir, imageFileName + ".jpg");
        FileOutputStream outStream = null;

        try {
            // An existing file with this name is kept and then overwritten by the stream.
            image.createNewFile();
            outStream = new FileOutputStream(image);

            // Quality 100 is the highest JPEG setting of the compress call.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            L.d("ImageHelper", "width = " + bmp.getWidth() + " height = " + bmp.getHeight());

            outStream.flush();
            // The bitmap is recycled only after a successful write, so callers must not draw it
            // afterwards. On an exception it stays usable.
            bmp.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return image.getPath();
    }

    public static String getPathToImage(String imageFileName, int folder) {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        StringBuilder builder = new StringBuilder(path.toString());

        builder.append(folder == SIGFIG_FOLDER ? SIGFIG_IMAGE_FOLDER : BRISKBUST_IMAGE_FOLDER)
                .append("/")
                .append(imageFileName)
                .append(".jpg");

        return builder.toString();
    }

    public static void scanMedia(Context context, String path) {
        // No MIME types and no callback are passed, so the caller gets no notice when scanning
        // finishes.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

}
