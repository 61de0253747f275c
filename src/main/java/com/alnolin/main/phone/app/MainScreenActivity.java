/*
 * Hosts the phone main screen in a sliding menu that holds the content root fragment and the menu
 * fragment. It picks the fragment for each content type, and it turns sliding on only while the
 * menu pane is showing. It keeps the menu's selected entry in line with the pager page.
 * contentRootFragment, tempPosition and currentPane come from the base activity.
 */
package com.alnolin.main.phone.app;

import android.view.ViewGroup.LayoutParams;

import com.alnolin.R;
import com.alnolin.main.common.app.AbstractMainActivity;
import com.alnolin.main.common.controllers.IMenuController;
import com.alnolin.main.common.fragments.AbstractContentItemFragment;
import com.alnolin.main.common.fragments.BaseFragment;
import com.alnolin.main.common.fragments.PagerFragmentsFactory;
import com.alnolin.main.common.listeners.MenuStateChangedListener;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.phone.fragments.BuildingSetFragment;
import com.alnolin.main.phone.fragments.ContentItemFragment;
import com.alnolin.main.phone.fragments.MenuFragment;
import com.alnolin.main.phone.fragments.MobileAppFragment;
import com.alnolin.main.phone.views.CustomSlidingMenu;

public class MainScreenActivity extends AbstractMainActivity {
	
	CustomSlidingMenu slidingMenu;
	MenuFragment menuFragment;

	@Override
	protected void onCreate() {
		super.onCreate();
		slidingMenu = new CustomSlidingMenu(this);
		slidingMenu.setListener(this);
		// Sliding stays off until onStateChanged reports the menu pane.
		slidingMenu.setSlidingEnabled(false);
		menuFragment = new MenuFragment();
		setContentView(slidingMenu);
		slidingMenu.addFragments(this, contentRootFragment, menuFragment);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
	
	@Override
	public BaseFragment getContentFragment(ContentType type, int position) {
		AbstractContentItemFragment f;
		
		switch (type) {
		case MOBILE_APPS:
			ContentItem ci = getContentItemsProvider().getItem(position);
			// A mobile app item whose metadata is exactly "Legoland" opens the generic content
			// fragment; any other value, null included, opens the app fragment.
			boolean legoland = "Legoland".equals(ci.getMetadata());
			if (legoland) {
				f = ContentItemFragment.get(position);
			}
			else {
				f = MobileAppFragment.get(position);
			}
			break;
		case BUILDING_SETS:
			f = BuildingSetFragment.get(position);
			break;
		case LEGOLAND:
			// Legoland content uses the app fragment, the reverse of the mobile app rule above.
			f = MobileAppFragment.get(position);
			break;
		default:
			f = ContentItemFragment.get(position);
		}
		
		return f;
	}

	@Override
	public PagerFragmentsFactory getContentFragmentsFactory() {
		// Pager pages always use the generic content fragment whatever the content type.
		return new PagerFragmentsFactory() {
			
			@Override
			public BaseFragment getFragmentForPosition(int position) {
				return ContentItemFragment.get(position);
			}
		};
	}

	/**
	 * Both animation methods ignore the type and always slide horizontally.
	 */
	@Override
	public int getFadeInAnimation(ContentType type) {
		return R.anim.slide_right_to_left_in;
	}

	@Override
	public int getFadeOutAnimation(ContentType type) {
		return R.anim.slide_left_to_right_out;
	}

	@Override
	public IMenuController getMenuController() {
		return slidingMenu;
	}

	@Override
	public void onStateChanged(MenuStateChangedListener.Pane current) {
		switch (current) {
		case MENU:
			// Opening the menu selects the entry for tempPosition before sliding is turned on.
			menuFragment.reset(tempPosition);
			slidingMenu.setSlidingEnabled(true);
			break;
		case CONTENT:
			slidingMenu.setSlidingEnabled(false);
			break;
		}
		currentPane = current;
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		
		// While the menu is open, changing the page moves the menu's selection to match.
		if (currentPane == MenuStateChangedListener.Pane.MENU) {
			menuFragment.reset(position);
		}
	}
}
