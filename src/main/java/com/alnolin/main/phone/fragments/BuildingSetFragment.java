/*
 * Sizes the building-set content page from the display height, so the footer image, description
 * container, spacer and video preview all scale from one footer height. super.onCreateView
 * supplies the root view and the footerImage and videoImage fields, and onCreateView then resizes
 * them.
 */
package com.alnolin.main.phone.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnolin.R;
import com.alnolin.main.common.fragments.impl.BaseSetFragment;

public class BuildingSetFragment extends BaseSetFragment {

    public static final float TOP_LINE_HEIGHT = 0.033f;
    public static final float VIDEO_IMAGE_SCALE = 0.85f;
    public static final float FOOTER_IMAGE_ABS_HEIGHT = 0.3f; //image height is 30% of display
    public static final float FOOTER_IMAGE_SCALE = 1.25f; // width/height
    public static final float MAGIC_NUMBER = 0.75f;

    /**
     * Create a instance of BuildingSetFragment.
     * @param position The content position
     * @return The fragment
     */
    public static BaseSetFragment get(int position){
        BaseSetFragment fragment = new BuildingSetFragment();
        // The position goes to setPositionBundle under the key "content_position", the same key
        // the other content fragments here use.
        setPositionBundle(fragment, position, "content_position");
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.content_phone_buildingset;
    }

    @Override
    protected float getTopLineHeight() {
        return 0.03069f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The footer is 30% of the display height. For example, 1920 px gives fHeight 576 and, at
        // the 1.25 width/height ratio, fWidth 720.
        int fHeight = (int) (getResources().getDisplayMetrics().heightPixels * FOOTER_IMAGE_ABS_HEIGHT);
        int fWidth = (int) (fHeight * FOOTER_IMAGE_SCALE);
        footerImage.getLayoutParams().height = fHeight;
        footerImage.getLayoutParams().width = fWidth;

        // The description fills half the screen minus three quarters of the footer height: with
        // fHeight 576 that is 960 - 432 = 528 px.
        root.findViewById(R.id.content_set_description_container).getLayoutParams().height =
                (int) (getResources().getDisplayMetrics().heightPixels / 2 - fHeight * MAGIC_NUMBER);

        // The spacer is a quarter of the footer height, 144 px in the example.
        root.findViewById(R.id.blank_view).getLayoutParams().height = fHeight / 4;

        // The video preview is fHeight * 0.75 high (432 px) and that divided by 0.85 wide (about
        // 508 px).
        float videoHeight = fHeight * MAGIC_NUMBER;
        videoImage.getLayoutParams().height = (int) (videoHeight);
        videoImage.getLayoutParams().width = (int) (videoHeight / VIDEO_IMAGE_SCALE);
        return root;
    }

}
