package com.alnolin.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.alnolin.main.common.api.content.DataStreamProvider;

import java.io.IOException;
import java.io.InputStream;

public class ImageViewUtil {

    public static void loadImage(ImageView imageView, String path, final Context context) {

        DataStreamProvider provider = new DataStreamProvider();
        try (InputStream inputStream = provider.getResourceStream(path)) {
            // decodeStream returns null for data it cannot decode, and that null clears the image
            // in the view. On IOException the view keeps its old image. The stream is closed after.
            imageView.setImageBitmap(BitmapFactory.decodeStream(inputStream));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
