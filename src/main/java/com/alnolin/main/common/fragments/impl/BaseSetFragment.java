/*
 * Shows one entry of a set: the position argument indexes the child items of the provider's
 * current item, not the provider's own list. The fragment loads header and footer images from the
 * first two extra string paths and sets the description and the number text from resources. A top
 * line is sized as a fraction of screen width given by the subclass. When the entry has a video, a
 * thumbnail is shown that starts the video activity on click.
 */
package com.alnolin.main.common.fragments.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolin.R;
import com.alnolin.main.common.fragments.AbstractContentItemFragment;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.common.views.AsyncImageView;
import com.alnolin.util.ImageViewUtil;
import com.alnolin.util.L;

public abstract class BaseSetFragment extends AbstractContentItemFragment {

    public static final String TAG = "BaseSetFragment";

    protected AsyncImageView videoImage;
    protected ImageView headerImage;
    protected ImageView footerImage;
    protected TextView description;
    protected TextView number;
    protected TextView title;
    protected View topLine;

    /* Content providing methods */

    @Override
    protected ContentItem getCurrentItem(int position) {
        // position must be within getContentItems() of the current item, or
        // ArrayIndexOutOfBoundsException is thrown.
        return getMainActivity().getContentItemsProvider().getCurrentItem().getContentItems()[position];
    }

    /* Life cycle methods */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        headerImage = (ImageView) root.findViewById(R.id.content_header_image);
        footerImage = (ImageView) root.findViewById(R.id.content_sets_footer_image);
        description = (TextView) root.findViewById(R.id.content_set_description);
        number = (TextView) root.findViewById(R.id.content_set_number);
        videoImage = (AsyncImageView) root.findViewById(R.id.video_set_image);
        topLine = root.findViewById(R.id.top_line);
        // For a 1080-pixel-wide screen and a getTopLineHeight of 0.1, the line is 108 pixels high.
        topLine.getLayoutParams().height = (int) (getResources().getDisplayMetrics().widthPixels * getTopLineHeight());

        // Load images
        ImageViewUtil.loadImage(headerImage, current.getExtraStringRes()[0], getActivity());
        // Requires getExtraStringRes to hold at least two paths: index 0 is the header image and
        // index 1 the footer image.
        ImageViewUtil.loadImage(footerImage, current.getExtraStringRes()[1], getActivity());

        // Set image description and number
        description.setText(current.getContentRes());
        // Index 0 of getExtraRes is passed to setText(int) as a string resource id.
        number.setText(current.getExtraRes()[0]);

        // Handle video set
        if (current.getVideoItem() != null) {
            videoImage.setVisibility(View.VISIBLE);
            // The default image is set before the url so something is shown while the url loads.
            videoImage.setDefaultImageResId(R.drawable.set_video_holder);
            L.d(TAG, "" + current.getVideoItem().getImageUrl());
            videoImage.setImageUrl(current.getVideoItem().getImageUrl());
            videoImage.setOnClickListener(videoClickListener);
        }
    	
        showControls(root);
        return root;
    }

    /* Clicks handling */

    private View.OnClickListener videoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.video_set_image:
                    // current is read at click time, so the url belongs to the item this fragment
                    // was built for.
                    getMainActivity().startVideoActivity(current.getVideoItem().getVideoUrl());
                    break;
            }
        }
    };

    /**
     * A fraction of screen width, not pixels; it is multiplied by widthPixels when the top line is
     * sized.
     */
    protected abstract float getTopLineHeight();
}
