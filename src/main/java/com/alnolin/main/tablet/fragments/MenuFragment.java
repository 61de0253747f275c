/*
 * Builds the tablet main menu as a single-row grid of items, with a settings list shown in a
 * tooltip. Tapping a grid item hands its position to the main activity's selectPage. reset() moves
 * the selection highlight between items and remembers the selected index in currentSelection. The
 * settings button toggles the tooltip, but only while the main activity is not on the CONTENT
 * pane. The settings layout is inflated once and reused every time the tooltip is shown.
 */
package com.alnolin.main.tablet.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.haarman.supertooltips.ToolTip;
import com.haarman.supertooltips.ToolTipRelativeLayout;
import com.haarman.supertooltips.ToolTipView;
import com.alnolin.R;
import com.alnolin.main.common.fragments.BaseFragment;
import com.alnolin.main.common.listeners.MenuStateChangedListener;
import com.alnolin.main.tablet.adapters.MenuAdapter;
import com.alnolin.main.tablet.adapters.MenuLocaleAdapter;
import com.alnolin.main.tablet.views.MenuItemView;
import com.alnolin.main.tablet.views.MenuSettingsHeader;
import com.alnolin.main.tablet.views.MenuSettingsItem;

public class MenuFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	public static final String TAG = "MenuFragment";
	
	MenuAdapter adapter;
	View settingsBtn;
	TextView title;
	GridView grid;
	/**
	 * Index of the highlighted menu item; -1 means nothing has been selected yet.
	 */
	int currentSelection = -1;
	ToolTipView toolTipView;
	View settingsLayout;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view the base class returns is ignored; this fragment inflates and returns its own
		// root.
		super.onCreateView(inflater, container, savedInstanceState);
		final View root = inflater.inflate(R.layout.main_tablet_fragment_menu, null);
		settingsBtn = root.findViewById(R.id.main_menu_settings_btn);
		settingsBtn.setOnClickListener(this);
		title = (TextView) root.findViewById(R.id.main_menu_title);
		// The adapter is given the screen width in pixels.
		adapter = new MenuAdapter( getResources().getDisplayMetrics().widthPixels );
		grid = (GridView) root.findViewById(R.id.menu_items_grid);
		// Using one column per item puts every menu item in a single row.
		grid.setNumColumns(adapter.getCount());
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		// Inflated without a parent so it can be attached later as the tooltip's content.
		settingsLayout = inflater.inflate(R.layout.settings_tablet_list_layout, null);
		final ListView settingsList = (ListView) settingsLayout.findViewById(R.id.settings_list);
		final MenuLocaleAdapter settingsAdapter = new MenuLocaleAdapter(getResources(), MenuSettingsItem.getViewFactory());
		// The header must be added before setAdapter, as ListView requires on older platform
		// versions.
		settingsList.addHeaderView(new MenuSettingsHeader(inflater.getContext()));
		settingsList.setAdapter(settingsAdapter);
		settingsList.setClickable(true);
		return root;
	}

	public void reset(int position) {
		// Does nothing before the view exists or when the position is already selected.
		if (getView()!=null && position != currentSelection) {
			final MenuItemView view = (MenuItemView) grid.getChildAt(position);
			// getChildAt returns null for an out-of-range index, so the first call
			// (currentSelection -1) finds no previous item to deselect.
			final MenuItemView lastSelected = (MenuItemView) grid.getChildAt(currentSelection);
			if (view != null) {
				view.select();
			}
			if (lastSelected != null) {
				lastSelected.deselect();
			}
			this.currentSelection = position;
		}
	}
	
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		// Returning null means no custom animation is applied to this fragment's transitions.
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_menu_settings_btn:
			onSettingsBtnClick();
			break;
		}
	}
	
	private void onSettingsBtnClick() {
		if (getMainActivity().getCurrentPane() != MenuStateChangedListener.Pane.CONTENT) {
			final ToolTipRelativeLayout toolTipRelativeLayout = (ToolTipRelativeLayout) getActivity().findViewById(R.id.main_content_top_layout);
			// An empty tooltip layout means no tooltip is showing, so the button toggles between
			// showing and removing it.
			if (toolTipRelativeLayout.getChildCount() == 0) {
			    showToolTip(toolTipRelativeLayout);
			} else {
				removeToolTip();
			}
		}
	}
    
    private void showToolTip(ToolTipRelativeLayout toolTipRelativeLayout) {
    	// A view can have only one parent, so the reused settings layout is detached from any
    	// earlier tooltip before it is shown again.
    	if (settingsLayout.getParent()!=null) {
   		 ((ViewGroup) settingsLayout.getParent()).removeView(settingsLayout);
   	}
    	toolTipView = toolTipRelativeLayout.showToolTipForView(
	            new ToolTip()
	                    .withColor(Color.WHITE)
	                    .withContentView(settingsLayout)
	                    .withAnimationType(101),
	            settingsBtn);
    }
    
    private void removeToolTip() {
		toolTipView.remove();
		// Cleared so the removed tooltip view is not kept.
		toolTipView = null;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		getMainActivity().selectPage(position);
	}
}
