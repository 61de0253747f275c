/*
 * Cell that shows an image with a caption taken from the first extra resource of its item. The
 * constructor narrows the container and sets the image height; reset rebinds the same view to
 * another item by reloading the image and caption, and keeps the sizes set at construction.
 * Selecting always forwards to the main activity unless it is animating or the type is null.
 */
package com.alnolin.main.tablet.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import com.alnolin.R;
import com.alnolin.main.common.app.AbstractMainActivity;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.common.views.AbstractContentItemView;
import com.alnolin.util.ImageViewUtil;
import com.alnolin.util.L;

/**
 * Grid item for the content
 * 
 */
@SuppressLint("InflateParams")
public class ContentImageDescriptionView extends AbstractContentItemView {

    /**
     * Used both as the container width factor and as part of the image height factor.
     */
    public static final float ABS_IMAGE_HEIGHT = 0.9f;

    public ContentImageDescriptionView(Context context, ContentType type, ContentItem item,
            int position, int width, int height) {
        super(context, type, item, position);

        // Example: width 300 gives a container width of 270.
        int updWidth = (int) (width * ABS_IMAGE_HEIGHT);
        ViewGroup.LayoutParams layoutParams = findViewById(R.id.content_item_container).getLayoutParams();
        layoutParams.width = updWidth;
        layoutParams.height = height;

        ViewGroup.LayoutParams imageLayoutParams = contentImage.getLayoutParams();
        // Example: height 500 gives 500 * 0.9 * 0.72 = 324 for the image.
        imageLayoutParams.height = (int) (height * ABS_IMAGE_HEIGHT * 0.72f);

        // We use first extra resource
        contentTitle.setText(item.getExtraRes()[0]);
    }

    @Override
    public void reset(ContentType type, ContentItem item, int position) {
        // Every item must have at least one extra resource, or index 0 throws an
        // ArrayIndexOutOfBoundsException.
        L.d("AbstractContentItemView", "reset = " + type + " position = " + position + " resource = " + item.getImageRes());
        this.type = type;
        this.item = item;
        this.position = position;

        ImageViewUtil.loadImage(contentImage, item.getImageResPath(), getContext());
        // We use first extra resource
        contentTitle.setText(item.getExtraRes()[0]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_tablet_content_image_descr;
    }

    @Override
    protected void expandContent() {
        // Images are not expandable
    }

    @Override
    protected void onSelect() {
        AbstractMainActivity mainActivity = getMainActivity();
        if (mainActivity.isAnimating() || type == null) {
            return;
        }
        mainActivity.onContentSelect(type, item, position);
    }

}
