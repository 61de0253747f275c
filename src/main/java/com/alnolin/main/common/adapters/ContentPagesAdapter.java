/*
 * Fakes endless paging by reporting LOOPS pages and mapping each one onto a provider page by
 * modulo. The start offset sits near the middle, so the user can scroll a long way in both
 * directions. getPosition turns a page within the current cycle into a pager index.
 */
package com.alnolin.main.common.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alnolin.main.common.fragments.PagerFragmentsFactory;

public class ContentPagesAdapter extends FragmentStatePagerAdapter {

    public static final int LOOPS = 10000;
    int offset;

    ContentItemsProvider provider;
    PagerFragmentsFactory factory;

    public ContentPagesAdapter(FragmentManager fm, ContentItemsProvider provider, PagerFragmentsFactory factory) {
        super(fm);
        this.provider = provider;
        this.factory = factory;
        // This is the largest multiple of the page count not above 5000, so the offset maps to
        // real page 0. E.g. 3 pages give 5000 - 2 = 4998. A provider with no pages divides by zero
        // here.
        offset = (LOOPS / 2) - ((LOOPS / 2) % provider.getPagesCount());
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public Fragment getItem(int position) {
        return factory.getFragmentForPosition(getRealPosition(position));
    }

    public int getRealPosition(int position) {
        // Maps a pager index to a provider page, e.g. 4999 with 3 pages gives 1.
        return position % getRealCount();
    }

    public int getRealCount() {
        return provider.getPagesCount();
    }

    /**
     * Keeps the cycle that scroll is in and moves to the given real page, e.g. scroll 4999 (real
     * 1) and position 2 with 3 pages give 5000, which maps to real page 2.
     */
    public int getPosition(int position, int scroll) {
        return scroll + position - getRealPosition(scroll);
    }

    @Override
    public int getCount() {
        return LOOPS;
    }


}
