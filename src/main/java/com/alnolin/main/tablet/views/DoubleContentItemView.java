/*
 * Vertical pair of content cells that shows two items per list position, as child positions 2p and
 * 2p + 1. With no second item, a second view is still built from the first item but left detached,
 * so reset can attach it later. reset rebinds both children and adds or removes the second view to
 * match.
 */
package com.alnolin.main.tablet.views;

import android.content.Context;
import android.widget.LinearLayout;

import com.alnolin.R;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.common.views.AbstractContentItemView;

public class DoubleContentItemView extends LinearLayout {

    /**
     * Width-to-height ratios: a cell's width is its height divided by the factor.
     */
    public static final float DEFAULT_IMAGES_SCALE_FACTOR = 0.67f;
    public static final float DEFAULT_CHARACTERS_SCALE_FACTOR = 0.47f;


    int baseMargin;
    boolean secondAdded;

    AbstractContentItemView view1;
    AbstractContentItemView view2;

    public DoubleContentItemView(Context context, ContentType type, ContentItem item1, ContentItem item2,
            int position, int itemHeight, String metadata) {
        super(context);
        setOrientation(VERTICAL);
        baseMargin = (int) getResources().getDimension(R.dimen.content_list_divider_size);
        // Used only by the second view, so the divider-sized top margin separates the two cells.
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.topMargin = baseMargin;

        // Example: itemHeight 600 gives a height of 288. Images then get 288 / 0.67 = 429 wide,
        // and TEXT gets 288 / 0.47 = 612 wide.
        int max_height = (int) (itemHeight * 0.48f);
        float scale_factor = type == ContentType.TEXT ? DEFAULT_CHARACTERS_SCALE_FACTOR : DEFAULT_IMAGES_SCALE_FACTOR;
        int max_width = (int) (max_height / scale_factor);

        view1 = getView(type, item1, position * 2, max_width, max_height, metadata);
        addView(view1);

        // The spare view reuses the first item and position but is not added.
        if (item2 == null) {
            view2 = getView(type, item1, position * 2, max_width, max_height, metadata);
        } else {
            view2 = getView(type, item2, position * 2 + 1, max_width, max_height, metadata);
            addView(view2);
            secondAdded = true;
        }
        view2.setLayoutParams(params);
        setPadding(position);
    }

    private AbstractContentItemView getView(ContentType type, ContentItem item, int position,
            int width, int height, String source) {
        AbstractContentItemView itemView;
        // Only the "video_game_images" metadata selects the image-with-caption cell; any other
        // value, including null, gives a grid cell.
        if ("video_game_images".equals(source)) {
            // New view for video game images
            itemView = new ContentImageDescriptionView(getContext(), type, item, position, width,
                    height);
        } else {
            itemView = new ContentGridItemView(getContext(), type, item, position, width, height);
        }
        return itemView;
    }

    public void reset(ContentType type, ContentItem item1, ContentItem item2, int position) {
        view1.reset(type, item1, position * 2);
        if (item2 == null) {
            view2.reset(type, item1, position * 2);
            if (secondAdded) {
                removeView(view2);
                secondAdded = false;
            }
        } else {
            view2.reset(type, item2, position * 2 + 1);
            if (!secondAdded) {
                addView(view2);
                secondAdded = true;
            }
        }
        setPadding(position);
    }

    /**
     * Only the first position gets a left padding equal to the divider size.
     */
    private void setPadding(int position) {
        if (position == 0) {
            setPadding(baseMargin, 0, 0, 0);
        } else {
            setPadding(0, 0, 0, 0);
        }
    }
}
