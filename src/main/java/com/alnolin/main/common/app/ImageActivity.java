/*
 * Full-screen image gallery that the main screen starts with a start index, image paths and
 * description resources as intent extras. The current index is tracked through positionUpdate and
 * saved across recreation, and the shared music player is paused and resumed along with this
 * activity.
 */
package com.alnolin.main.common.app;

import android.os.Bundle;

import com.alnolin.main.common.adapters.ContentImagesPager;
import com.alnolin.main.common.adapters.ContentItemsProvider;
import com.alnolin.main.common.music.MusicPlayer;
import com.alnolin.main.common.views.ImagesLayout;

public class ImageActivity extends BaseActivity {

    public static final String TAG = "ImageActivity";
    public static final String POSITION_TAG = "image_activity_position";
    public static final String IMAGES_ARRAY_TAG = "image_activity_array";
    public static final String IMAGES_DESCRIPTION = "images_description";
    ImagesLayout imagesLayout;
    int position;

    /**
     * Empty hook; setup happens in the overriding onCreate(Bundle) after the base checks have run.
     */
    @Override
    protected void onCreate() {
        // nothing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate may already have relaunched the splash and finished this activity; in
        // that case the layout is not built.
        if (!getLegoApplication().isDead()) {
            int[] description = getIntent().getIntArrayExtra(IMAGES_DESCRIPTION);
            String[] images = getIntent().getStringArrayExtra(IMAGES_ARRAY_TAG);
            // A saved index wins over the launch extra, so recreation keeps the visible image;
            // both fall back to 0.
            if (savedInstanceState != null) {
                position = savedInstanceState.getInt(POSITION_TAG, 0);
            } else
                position = getIntent().getIntExtra(POSITION_TAG, 0);
            imagesLayout = new ImagesLayout(this, new ContentImagesPager(getSupportFragmentManager(), images, description), position);
            setContentView(imagesLayout);
        }
    }

    public void positionUpdate(int newPosition) {
        position = newPosition;
    }

    /**
     * Calls allowContinue(true) after finishing, as the main screen does when it launches this
     * gallery.
     */
    public void goBack() {
        if (!isFinishing())
            finish();
        MusicPlayer.get().allowContinue(true);
    }

    /**
     * super.onBackPressed already finishes the activity, so goBack skips its own finish and only
     * sets allowContinue.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MusicPlayer.get().start();
        MusicPlayer.get().allowContinue(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MusicPlayer.get().pause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(POSITION_TAG, position);
    }

    @Override
    public ContentItemsProvider getContentItemsProvider() {
        return null;
    }
}
