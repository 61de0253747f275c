/*
 * A grid cell of fixed size, set at construction, with a centered background image under a
 * centered foreground image. Callers fill both images through getImage and getBg.
 */
package com.alnolin.games.sigfig.views;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alnolin.util.LayoutUtil;

public class ItemView2 extends FrameLayout{
    ImageView wrapped;
    ImageView bg;

    public ItemView2(Context context, int width, int height) {
        super(context);

        new ControlAnimator(this);

        wrapped = new ImageView(context);
        bg = new ImageView(context);

        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width, height);
        setLayoutParams(layoutParams);

        wrapped.setLayoutParams(LayoutUtil.getCenterLayoutParams());
        // The foreground takes 85% of each side, e.g. a 200x240 cell gives a 170x204 image.
        wrapped.getLayoutParams().width = (int) (width * 0.85f);
        wrapped.getLayoutParams().height = (int) (height * 0.85f);

        bg.setLayoutParams(LayoutUtil.getCenterLayoutParams());
        // The background is smaller: 75% of the width and 72% of the height, e.g. 150x172 for a
        // 200x240 cell.
        bg.getLayoutParams().width = (int) (width * 0.75f);
        bg.getLayoutParams().height = (int) (height * 0.72f);

        // The background is added first so it draws under the foreground.
        addView(bg);
        addView(wrapped);
    }

    public ImageView getImage() {
        return wrapped;
    }

    public ImageView getBg() {
        return bg;
    }
}
