/*
 * Drives an expandable menu with one group, the language title, whose children are the language
 * names from resources. Each child row is inflated fresh, gets the fixed row height and shows its
 * selected indicator when its locale matches the current locale language. The group view is
 * inflated once and recycled as is. Row height is the same screen fraction that MenuListAdapter
 * uses, computed lazily on first use.
 */
package com.alnolin.main.phone.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolin.R;
import com.alnolin.util.LocaleUtil;

public class MenuLocaleAdapter extends BaseExpandableListAdapter {
	
	int [] groups = new int[]{ R.string.language };
	String[][] children;
	String[] locales;
	int itemHeight;
	
	/**
	 * There is one group, so children holds a single array of names.
	 */
	public MenuLocaleAdapter(Resources resources) {
		// The names and locales must have the same length and order. A shorter locales array makes
		// getChildView index past its end.
		children = new String[][]{resources.getStringArray(R.array.languages)};
		locales = LocaleUtil.SUPPORTED_LOCALES;
	}

	@Override
	public int getGroupCount() {
		return groups.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children[groupPosition][childPosition];
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are array positions, and the arrays never change after construction.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Only a new group view gets its height set; a recycled one already carries it.
		if (convertView == null) {
			View v = View.inflate(parent.getContext(), R.layout.menu_lang_group_view, null);
			GroupHolder h = new GroupHolder(v);
			v.setTag(h);
			h.holder.getLayoutParams().height = getItemHeight(parent.getContext());
			convertView = v;
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// The convertView is ignored, so every call creates a new row and its selection state
		// starts out unset.
		View v = View.inflate(parent.getContext(), R.layout.menu_lang_child_view, null);
		ChildHolder h = new ChildHolder(v);
		// Reads the first array whatever groupPosition is, which matches the single group.
		h.tv.setText(children[0][childPosition]);
		v.setTag(h);
		// The row whose locale equals the current locale language is marked; all other rows keep
		// their layout's default indicator visibility.
		if (locales[childPosition].equals(LocaleUtil.getLocaleLanguage(parent.getContext()))) {
			h.select(true);
		}
		
		h.holder.getLayoutParams().height = getItemHeight(parent.getContext());
		return v;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	public class GroupHolder {
		final TextView tv;
		final ImageView indicator;
		final View holder;
		/**
		 * Starts false, so the first toggleArrow shows the expanded arrow unless updateArrow set
		 * the state before.
		 */
		boolean expanded;
		
		public GroupHolder(View v) {
			tv = (TextView) v.findViewById(R.id.menu_expandable_title);
			indicator = (ImageView) v.findViewById(R.id.menu_expandable_indicator);
			holder = v.findViewById(R.id.holder);
		}
		
		public void updateArrow(boolean isExpanded) {
			expanded = isExpanded;
			if (isExpanded) {
				indicator.setImageResource(R.drawable.menu_expanded_down);
			}
			else {
				indicator.setImageResource(R.drawable.menu_expanded_right);
			}
		}
		
		public void toggleArrow() {
			updateArrow(!expanded);
		}
	}
	
	public class ChildHolder {
		final TextView tv;
		final ImageView indicator;
		final View holder;
		private boolean isSelected;
		
		public ChildHolder(View v) {
			tv = (TextView) v.findViewById(R.id.menu_settings_lang);
			indicator = (ImageView) v.findViewById(R.id.menu_selected_indicator);
			holder = v.findViewById(R.id.holder);
		}
		
		/**
		 * Visibility changes only when the state flips; because isSelected starts false,
		 * select(false) on a new holder does nothing.
		 */
		public void select(boolean select) {
			if (isSelected != select) {
				isSelected = select;
				if (select) {
					indicator.setVisibility(View.VISIBLE);
				}
				else {
					indicator.setVisibility(View.GONE);
				}
			}
		}

		public boolean isSelected() {
			return isSelected;
		}
	}
	
	/**
	 * The height is taken from the first context passed in and cached for the adapter's life, e.g.
	 * 1920 px × 0.094 gives 180 px.
	 */
	private int getItemHeight(Context ctx) {
		if (itemHeight == 0) {
			itemHeight = (int) (ctx.getResources().getDisplayMetrics().heightPixels * MenuListAdapter.LIST_CHILD_ABS_HEIGHT);
		}
		return itemHeight;
	}
}
