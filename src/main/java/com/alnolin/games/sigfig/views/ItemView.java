/*
 * A grid cell that sizes itself from an item's type and shows the item's icon over an optional
 * head background. The cell also fades while it is cut off by the top or bottom edge of its
 * parent. setItem works out the cell size, sets the grid layout params, picks the icon's inset and
 * scale type, and loads the icon from an asset path. When the item has no path, it shows a clear
 * button instead. setBlank turns the cell into an empty square, and calculateAlpha skips blank
 * cells, using the isBlank flag that these two methods set.
 */
package com.alnolin.games.sigfig.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alnolin.R;
import com.alnolin.games.sigfig.model.Item;
import com.alnolin.games.sigfig.model.ItemType;
import com.alnolin.util.ImageViewUtil;
import com.alnolin.util.LayoutUtil;

/**
 * Item view that is shown on grid
 *
 */
public class ItemView extends FrameLayout {

    /**
     * The visible fraction is multiplied by this before cubing, so the input to alphaFunction
     * reaches 1 once 80% of the cell (1 / 1.25) is visible.
     */
    public static final float ALPHA_OFFSET = 1.25f;

    /**
     * Head-option cells are 1.2 times taller than wide; shirt cells are 1.1 times wider than tall.
     */
    public static final float HAIR_HEIGHT_COEF = 1.2f;
    public static final float SHIRT_WIDTH_COEF = 1.1f;


    public static final String TAG = "ItemView";
    /**
     * The last size computed by calculateParams, used for the layout params and for the non-head
     * icon inset.
     */
    int width;
    int height;

    /**
     * Set by setBlank and cleared by setItem; calculateAlpha returns at once while it is true.
     */
    boolean isBlank;
    int blankHeight;

    /**
     * wrapped draws the item icon; background is added first so it sits beneath the icon.
     */
    private ImageView wrapped;
    private ImageView background;

    /**
     * Records that a fade was applied, so alpha is reset to 1 only once after the cell is fully
     * inside again.
     */
    boolean hasAlpha;

    private Item item;

    public ItemView(Context context) {
        super(context);

        new ControlAnimator(this);

        wrapped = new ImageView(context);
        background = new ImageView(context);

        // Child order decides drawing order: background first, icon on top.
        addView(background);
        addView(wrapped);
    }

    public void setItem(Item item) {
        // The size must be computed before the layout params are built from width and height.
        calculateParams(item.type);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width, height);
        setLayoutParams(layoutParams);
        isBlank = false;
        this.item = item;

        // Head options fill the center; other items get an inset of a tenth of the width, e.g.
        // width 120 gives an inset of 12.
        if (item.isHeadOption()) {
            wrapped.setLayoutParams(LayoutUtil.getCenterLayoutParams());
        } else {
            int wrappedOffset = (int) (width * 0.1f);
            wrapped.setLayoutParams(LayoutUtil.getCenterLayoutParams(wrappedOffset));
        }

        // Accessories keep the whole image visible, while other items are cropped to fill; the
        // background scale type is only set in the cropping branch.
        if (item.isAccessories()) {
            wrapped.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            wrapped.setScaleType(ImageView.ScaleType.CENTER_CROP);
            background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // The head background is loaded only when the slot is empty, so a reused head cell keeps
        // it; other types clear it.
        if (item.isHeadOption()) {
            if (background.getDrawable() == null) {
                background.setImageResource(R.drawable.sigfig_head);
            }
        } else {
            if (background.getDrawable() != null) {
                background.setImageDrawable(null);
            }
        }

        // A null path stands for the clear choice: it shows the clear button and drops any head
        // background, even for head options.
        if (item.getItemPath() == null) {
            wrapped.setImageResource(R.drawable.sigfig_clear_button);
            if (background.getDrawable() != null) {
                background.setImageDrawable(null);
            }
        } else {
            // For type path p and item path f, this builds "sigfig/icons/p/f".
            StringBuilder pathBuilder = new StringBuilder("sigfig/icons/");

            pathBuilder.append(item.type.path)
                       .append("/").append(item.getItemPath());

            ImageViewUtil.loadImage(wrapped, pathBuilder.toString(), getContext());
        }
    }

    /**
     * A square placeholder with the given side length; both images are cleared, but the item field
     * keeps its last value.
     */
    public void setBlank(int blankViewHeight) {
        isBlank = true;
        wrapped.setImageDrawable(null);
        background.setImageDrawable(null);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(blankViewHeight, blankViewHeight);
        setLayoutParams(layoutParams);
    }

    /**
     * Call after layout, since getTop and getBottom must be the cell's current place in the
     * parent; parentHeight is the parent's visible height. The top edge is tested first, so a cell
     * cut off at both edges uses the top formula. Below Honeycomb this does nothing.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void calculateAlpha(int parentHeight) {
        if (isBlank) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            if (getTop() < 0) {
                setAlpha(calculateAlphaTop(getTop(), getHeight()));
                hasAlpha = true;
            } else if (getBottom() > parentHeight) {
                setAlpha(calculateAlphaBottom(getTop(), getHeight(), parentHeight));
                hasAlpha = true;
            } else if (hasAlpha){
                hasAlpha = false;
                setAlpha(1);
            }
        }
    }

    /**
     * Uses integer thirds of the items width, e.g. width 300 gives head 100x120, shirt 110 wide by
     * 100 high, and other items 100x100. Both children are reset to centered params here, and
     * setItem then replaces the icon's params.
     */
    private void calculateParams(ItemType type) {
        int parentWidth = GameLayout.getParams().getItemsWidth();
        if (ItemType.isHeadOption(type)) {
            width = parentWidth / 3;
            height = (int) (width * HAIR_HEIGHT_COEF);
        } else if (type == ItemType.SHIRT){
            height = parentWidth / 3;
            width = (int) (height * SHIRT_WIDTH_COEF);
        } else {
            width = parentWidth / 3;
            height = width;
        }

        wrapped.setLayoutParams(LayoutUtil.getCenterLayoutParams());
        background.setLayoutParams(LayoutUtil.getCenterLayoutParams());

    }

    /**
     * top + height is the number of visible pixels, e.g. top -40 and height 100 give 1.25 * 60 /
     * 100 = 0.75, which cubes to about 0.42.
     */
    private float calculateAlphaTop(int top, int height) {
        float alpha = ALPHA_OFFSET * (top + height)/height;
        return alphaFunction(alpha);
    }

    /**
     * parentHeight - top is the number of visible pixels, e.g. parent 500, top 440 and height 100
     * give 0.75, which cubes to about 0.42.
     */
    private float calculateAlphaBottom(int top, int height, int parentHeight) {
        float alpha = (ALPHA_OFFSET * (parentHeight - top))/height;
        return alphaFunction(alpha);
    }

    /**
     * Cubing makes the fade steep; results under 0.1 snap to 0, which happens when x is below
     * about 0.464, i.e. under about 37% visible.
     */
    private float alphaFunction(float x) {
        float res =  x*x*x;
        if (res < 0.1f) {
            res = 0;
        }
        return res;
    }

    public Item getItem() {
        return item;
    }

    public boolean isBlank() {
        return isBlank;
    }
}
