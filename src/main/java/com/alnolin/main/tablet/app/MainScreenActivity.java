/*
 * Tablet main screen. It stacks a sliding menu under a tooltip layer in one container, then lets
 * the menu host both the content root fragment and the menu fragment. It picks a content fragment
 * for each content type and item. When the menu pane is showing, it keeps the menu's selection in
 * step with page and pane changes. Back presses go to the registered video controller first.
 */
package com.alnolin.main.tablet.app;

import android.view.View;

import com.haarman.supertooltips.ToolTipRelativeLayout;
import com.alnolin.R;
import com.alnolin.main.common.app.AbstractMainActivity;
import com.alnolin.main.common.controllers.IMenuController;
import com.alnolin.main.common.fragments.AbstractContentItemFragment;
import com.alnolin.main.common.fragments.BaseFragment;
import com.alnolin.main.common.fragments.PagerFragmentsFactory;
import com.alnolin.main.common.listeners.MenuStateChangedListener;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.video.VideoLayout;
import com.alnolin.main.tablet.fragments.BuildingSetFragment;
import com.alnolin.main.tablet.fragments.ContentItemFragment;
import com.alnolin.main.tablet.fragments.MenuFragment;
import com.alnolin.main.tablet.fragments.MobileAppFragment;
import com.alnolin.main.tablet.fragments.VideoFragment;
import com.alnolin.main.tablet.views.CustomSlidingMenu;
import com.alnolin.main.tablet.views.MainContainer;

public class MainScreenActivity extends AbstractMainActivity {

	CustomSlidingMenu slidingMenu;
	MenuFragment menuFragment;
	VideoLayout.VideoController videoController;

	@Override
	protected void onCreate() {
		super.onCreate();
		// The activity listens to the sliding menu and also serves as its menu controller through
		// getMenuController.
		slidingMenu = new CustomSlidingMenu(this);
		slidingMenu.setListener(this);
		menuFragment = new MenuFragment();
		MainContainer mainContainer = new MainContainer(this);
		setContentView(mainContainer);
		mainContainer.addBottomComponent(slidingMenu);
		// The instance initializer gives the anonymous layout a fixed id, so it can be found by
		// that id.
		View topTooltipItem = new ToolTipRelativeLayout(this) {
			{
				setId(R.id.main_content_top_layout);
			}
		};
		mainContainer.addTopComponent(topTooltipItem);
		// Runs after both layers are in the container, so the fragments attach to a menu that is
		// already in the layout.
		slidingMenu.addFragments(this, contentRootFragment, menuFragment);

	}

	@Override
	public BaseFragment getContentFragment(ContentType forType, int position) {
		AbstractContentItemFragment result = null;
		switch (forType) {
			case BUILDING_SETS:
				result = BuildingSetFragment.get(position);
				break;
			// Movie entries hold mixed items. One whose own type is VIDEO opens a VideoFragment,
			// and any other opens a plain content fragment.
			case MOVIE:
				result = getContentItemsProvider().getItem(position).getType() == ContentType.VIDEO ? VideoFragment
						.get(position) : ContentItemFragment.get(position);
				break;
			case LEGOLAND:
				result = MobileAppFragment.get(position);
				break;
			case MOBILE_APPS:
				// App entries with this metadata open as plain content. All others open as app
				// detail fragments.
				if ("Legoland".equals(getContentItemsProvider().getItem(position).getMetadata())) {
					result = ContentItemFragment.get(position);
				} else {
					result = MobileAppFragment.get(position);
				}
				break;
			default:
				result = ContentItemFragment.get(position);
				break;
		}
		return result;
	}

	@Override
	public PagerFragmentsFactory getContentFragmentsFactory() {
		// Pager pages always use the plain content fragment, whatever their type.
		return new PagerFragmentsFactory() {

			@Override
			public BaseFragment getFragmentForPosition(int position) {
				return ContentItemFragment.get(position);
			}
		};
	}

	@Override
	public int getFadeInAnimation(ContentType type) {
		// The type is ignored here, so every type slides in from the right and out to the right.
		return R.anim.slide_right_to_left_in;
	}

	@Override
	public int getFadeOutAnimation(ContentType type) {
		return R.anim.slide_left_to_right_out;
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		// The menu is reset only while it is the visible pane. Page changes behind the content
		// pane leave it untouched.
		if (currentPane == MenuStateChangedListener.Pane.MENU) {
			menuFragment.reset(position);
		}
	}

	public void setVideoController(VideoLayout.VideoController _videoController) {
		videoController = _videoController;
	}

	@Override
	public IMenuController getMenuController() {
		return slidingMenu;
	}

	@Override
	public void onStateChanged(MenuStateChangedListener.Pane state) {
		currentPane = state;
		if (currentPane == MenuStateChangedListener.Pane.MENU) {
			// On opening the menu, it is reset to the stored tempPosition, not to a page just
			// selected.
			menuFragment.reset(tempPosition);
		}
	}

	@Override
	public void onBackPressed() {
		// Default back handling runs when no controller is set, or when the controller returns
		// false. Passing null to setVideoController restores plain back behaviour.
		if (videoController == null || videoController != null && !videoController.handleBackPressed()) {
			super.onBackPressed();
		}
	}

}
