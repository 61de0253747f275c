/*
 * Hosts a ViewPager of content pages and acts as the IContentController: position and item queries
 * go to the activity's ContentItemsProvider, and navigation goes to the pager. Pager indexes
 * differ from item positions: adapter.getPosition turns an item position into a pager index near
 * the current one, and getRealPosition turns a pager index back. onPageSelected converts the
 * index, notifies the optional page listener, then updates the content layout. Subclasses must
 * create contentPager and contentRootLayout; reset does nothing until contentPager exists.
 */
package com.alnolin.main.common.fragments;

import android.support.v4.view.ViewPager;

import com.alnolin.main.common.adapters.ContentItemsProvider;
import com.alnolin.main.common.adapters.ContentPagesAdapter;
import com.alnolin.main.common.app.AbstractMainActivity;
import com.alnolin.main.common.controllers.IContentController;
import com.alnolin.main.common.controllers.IMenuController;
import com.alnolin.main.common.listeners.OnPageSelectedListener;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.common.views.AbstractContentLayout;
import com.alnolin.util.L;

/**
 * Abstract base class for all root content fragments
 *
 */
public abstract class AbstractContentRootFragment extends BaseFragment implements IContentController, ViewPager.OnPageChangeListener {

	public static final String TAG = "AbstractContentFragment";
	protected ViewPager contentPager;
	protected ContentItemsProvider itemsProvider;	
	protected AbstractContentLayout contentRootLayout;
	protected ContentPagesAdapter adapter;
	protected IMenuController menuController;
	protected OnPageSelectedListener pageListener;
	
    /**
     * Reset method is responsible for re-initializing the {@link ViewPager}'s
     * adapter and moving it to the adapter's offset
     */
	public void reset() {
		// A no-op before the subclass creates the pager, so itemsProvider and adapter stay null
		// until then.
		if (contentPager != null) {
            AbstractMainActivity activity = getMainActivity();
			// getPagesCount, getCurrentPosition and getCurrentItem read this field, so they throw
			// NullPointerException if called before the first effective reset.
			itemsProvider = activity.getContentItemsProvider();
			initAdapter(activity);
			contentPager.setAdapter(adapter);
			// A new adapter starts the pager at its own offset rather than at index 0.
			contentPager.setCurrentItem(adapter.getOffset());
		}
	}

	public void hideAll(boolean flag) {
		contentRootLayout.hideAll(flag);
	}
	
	public void toggleSound(boolean flag) {
		contentRootLayout.onSoundClick(flag);
	}
	
	/**
	 * Method for showing or hiding arrows
	 * @param flag show = true, hide = false
	 */
	public abstract void showArrows(boolean flag);
	
	/**
	 * Initializing the {@link ContentPagesAdapter} from FragmentManager and
	 * {@link ContentItemsProvider} with corresponding {@link PagerFragmentsFactory} 
	 */
	protected void initAdapter(AbstractMainActivity activity) {
        // A fresh adapter is built on every call from the activity's current provider and
        // fragments factory.
        adapter = new ContentPagesAdapter(getFragmentManager(), activity.getContentItemsProvider(), activity.getContentFragmentsFactory());
	}
	
	public void setPageListener(OnPageSelectedListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override
	public int getPagesCount() {
		return itemsProvider.getPagesCount();
	}

	@Override
	public int getCurrentPosition() {
		return itemsProvider.getCurrentPosition();
	}

	@Override
	public ContentItem getCurrentItem() {
		return itemsProvider.getCurrentItem();
	}

	@Override
	public void setPosition(int position) {
		L.d(TAG, "setPosition = " +position);
		// The target pager index depends on both the requested item position and the pager's
		// current index. onPageSelected is then called directly so the listener and layout update
		// at once; this is skipped while contentRootLayout is null, as during
		// ContentRootFragment's first setPosition(0).
		contentPager.setCurrentItem(adapter.getPosition(position, contentPager.getCurrentItem()), true);
		if (contentRootLayout != null) {
			onPageSelected(position);
		}
	}

	@Override
	public void moveLeft() {
		// Moves by pager index, not by item position; the adapter maps the new index back when
		// onPageSelected fires.
		contentPager.setCurrentItem(contentPager.getCurrentItem() - 1, true);
	}

	@Override
	public void moveRight() {
		contentPager.setCurrentItem(contentPager.getCurrentItem() + 1, true);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		// From here on position is an item position, the form the listener and the layout expect.
		position = adapter.getRealPosition(position);
		if(pageListener != null)
            pageListener.onPageSelected(position);
		contentRootLayout.onContentPositionUpdate(position);
	}
}
