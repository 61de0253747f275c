/*
 * Grid cell for one content item. The constructor sets the container to the given size, derives
 * margins from the display width, pins some content types to the left or right edge by position
 * parity, then restyles building-set titles. Selecting the cell either opens a dialog sized from
 * the cell or its image, or hands the item to the main activity.
 */
package com.alnolin.main.tablet.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnolin.R;
import com.alnolin.main.common.app.AbstractMainActivity;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.common.views.AbstractContentItemView;
import com.alnolin.main.tablet.dialog.TabletContentDialog;

/**
 * Grid item for the content
 * 
 */
@SuppressLint("InflateParams")
public class ContentGridItemView extends AbstractContentItemView {

    public static final String TAG = "ContentGridItemView";

    /**
     * Set only for MOVIE, VIDEOGAME, GAMES and MOBILE_APPS cells, and cleared again when the item
     * itself is LEGOLAND.
     */
    boolean requestAlign;
    int width;
    int height;
    int margin;
    int parentWidth;

    public ContentGridItemView(Context context, ContentType type, ContentItem item, int position,
            int width, int height) {
        super(context, type, item, position);
        this.width = width;
        this.height = height;
        this.position = position;
        ViewGroup.LayoutParams layoutParams = findViewById(R.id.content_item_container).getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        margin = (int) getResources().getDimension(R.dimen.main_base_margin);
        // Screen width minus the base margin on both sides. It must be set before setRequestAlign,
        // because getOuterMargin reads it and the width field.
        parentWidth = getResources().getDisplayMetrics().widthPixels - margin * 2;

        setRequestAlign(type);
        // Building-set cells get a smaller title text size and a small left margin on the title.
        if (type == ContentType.BUILDING_SETS) {
            contentTitle
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                            R.dimen.content_set_title_text_size));
            ((ViewGroup.MarginLayoutParams) contentTitle.getLayoutParams()).leftMargin = (int) getResources()
                    .getDimension(R.dimen.main_small_margin);
        }
    }

    private void setRequestAlign(ContentType type) {
        if (type != null) {
            switch (type) {
                case MOVIE:
                case VIDEOGAME:
                case GAMES:
                case MOBILE_APPS:
                    requestAlign = true;
                    break;
                default:
                    break;
            }
            // This checks the item's own type, not the type passed in, so a LEGOLAND item is never
            // pinned even inside an aligned section.
            if (item.getType() == ContentType.LEGOLAND) {
                requestAlign = false;
            }
            if (requestAlign) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(
                        R.id.content_item_container).getLayoutParams();
                // Two columns: even positions pin left and odd positions pin right, each with the
                // outer margin on the pinned side.
                if ((position % 2) == 0) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    params.leftMargin = getOuterMargin();
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.rightMargin = getOuterMargin();
                }
            }
        }
    }

    /**
     * Splits the spare width into three gaps, then removes the base margin. Example: parentWidth
     * 1000, width 400 and margin 20 give (1000 - 800) / 3 - 20 = 66 - 20 = 46.
     */
    private int getOuterMargin() {
        return (parentWidth - width * 2) / 3 - margin;
    }

    private int getInnerMargin() {
        return (parentWidth - width * 2) / 6;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_tablet_content_item;
    }

    @Override
    protected void expandContent() {
        TabletContentDialog.show(getMainActivity(), position, getWidth(), getHeight());
    }

    /**
     * Sizes the dialog from the image view instead of the whole cell.
     */
    private void expandMain() {
        int width = contentImage.getWidth();
        int height = contentImage.getHeight();
        TabletContentDialog.show(getMainActivity(), position, width, height, 0, 0, 0);
    }

    @Override
    protected void onSelect() {
        AbstractMainActivity mainActivity = getMainActivity();
        // Taps are ignored while the activity is animating or when the cell has no type.
        if (mainActivity.isAnimating() || type == null) {
            return;
        }
        // Expandable movies open from the image size; other expandable types open from the cell
        // size; cells that cannot expand go to the activity.
        if (expandable && type == ContentType.MOVIE) {
            expandMain();
        } else if (expandable) {
            expandContent();
        } else {
            mainActivity.onContentSelect(type, item, position);
        }
    }

}
