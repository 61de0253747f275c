/*
 * Cell that sizes its image to the given width and height. When selected, it asks the target
 * fragment to play the item's video URL; until setTargetFragment is called, selecting does
 * nothing.
 */
package com.alnolin.main.tablet.views;

import android.content.Context;

import com.alnolin.R;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.common.views.AbstractContentItemView;
import com.alnolin.main.tablet.fragments.VideoFragment;

public class VideoContentItem extends AbstractContentItemView {

    VideoFragment targetFragment;

    public VideoContentItem(Context context, ContentType type, ContentItem item, int position,
            int width, int height) {
        super(context, type, item, position);
        contentImage.getLayoutParams().height = height;
        contentImage.getLayoutParams().width = width;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_tablet_content_item;
    }

    @Override
    protected void expandContent() {
        // This is not used here
    }

    @Override
    protected void onSelect() {
        // Ignores the animating and null-type checks that the other cells make; only the fragment
        // is checked.
        if (targetFragment != null) {
            String path = item.getVideoItem().getVideoUrl();
            targetFragment.playVideo(path, true);
        }
    }

    public void setTargetFragment(VideoFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
