/*
 * Creates one ContentImageFragment for each image path, paired with the description at the same
 * index. The page count comes from images, so descriptions must be at least as long.
 */
package com.alnolin.main.common.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alnolin.main.common.fragments.impl.ContentImageFragment;

public class ContentImagesPager extends FragmentPagerAdapter{
    String[] images;
    int[] descriptions;

    public ContentImagesPager(FragmentManager fm, String[] images, int[] description) {
        super(fm);
        this.images = images;
        this.descriptions = description;
    }

    @Override
    public Fragment getItem(int position) {
        return ContentImageFragment.get(images[position], descriptions[position]);
    }

    @Override
    public int getCount() {
        return images.length;
    }
}
