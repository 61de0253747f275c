package com.alnolin.main.common.listeners;

/**
 * Callback that notifies about a selection of page
 */
public interface OnPageSelectedListener {
    /**
     * page is the index of the page that was selected.
     */
    public void onPageSelected(int page);
}
