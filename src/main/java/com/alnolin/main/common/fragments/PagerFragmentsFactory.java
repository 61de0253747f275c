package com.alnolin.main.common.fragments;

/**
 * Pager fragment factory provides the {@link BaseFragment}
 * for corresponding position on the ViewPager
 *
 */
public interface PagerFragmentsFactory {
    
	/**
	 * Returns the fragment for the given pager position.
	 */
	public BaseFragment getFragmentForPosition(int position);
	
}
