package com.alnolin.main.tablet.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alnolin.R;
import com.alnolin.main.tablet.views.MenuSettingsHeader;
import com.alnolin.main.tablet.views.MenuSettingsItem;
import com.alnolin.util.LocaleUtil;

public class MenuLocaleAdapter extends BaseAdapter {

	public static final String TAG = "LocaleAdapter";

	public interface LocaleItemsViewFactory {
		public View getView(MenuLocaleAdapter adapter, int position, ViewGroup parent);
	}

	String[] values;
	String[] locales;

	LocaleItemsViewFactory factory;

	public MenuLocaleAdapter(Resources resources, LocaleItemsViewFactory _factory) {
		factory = _factory;
		values = resources.getStringArray(R.array.languages);
		// Titles and locales share the same index, and the count follows the titles, so the
		// languages array must not be longer than SUPPORTED_LOCALES.
		locales = LocaleUtil.SUPPORTED_LOCALES;
	}

	public String getTitle(int position) {
		return values[position];
	}

	public String getLocale(int position) {
		return locales[position];
	}

	@Override
	public int getCount() {
		return values.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The factory builds each row once, and a recycled view is returned without rebinding, so
		// each position has its own view type and a row only comes back for its own position.
		return convertView == null ? factory.getView(this, position, parent) : convertView;
	}

	@Override
	public int getViewTypeCount() {
		return getCount();
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	public void onItemSelect(ListView v, int position) {
		LocaleUtil.updateLocaleAndRestart((Activity) v.getContext(), position);
		int first = v.getFirstVisiblePosition();
		if (first == 0) {
			((MenuSettingsHeader) v.getChildAt(0)).reset();
		}
		// Child i stands for list position first + i. List position 0 is the header, so position p
		// is at p + 1. Only children that currently exist are updated.
		for (int i = first == 0 ? 1 : 0; i < v.getChildCount(); i++) {
			((MenuSettingsItem) v.getChildAt(i)).select(first + i == position + 1);
		}
	}
}
