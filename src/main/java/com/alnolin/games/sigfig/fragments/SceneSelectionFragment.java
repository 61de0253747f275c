/*
 * Lists the available scenes in a two-column grid and passes the tapped scene to the activity as
 * the selected option, the same path other choices take.
 */
package com.alnolin.games.sigfig.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alnolin.games.sigfig.adapter.SceneAdapter;
import com.alnolin.games.sigfig.model.Item;
import com.alnolin.games.sigfig.model.Step;
import com.alnolin.games.sigfig.views.GameLayout;
import com.alnolin.util.ImageUtil;
import com.alnolin.util.L;

public class SceneSelectionFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	public static final String TAG = "SceneSelectionFragment";

	SceneAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView gridView = new GridView(inflater.getContext());
		gridView.setNumColumns(2);
		adapter = new SceneAdapter(inflater.getContext());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setSelector(ImageUtil.getBlankDrawable());
		gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
		gridView.setVerticalScrollBarEnabled(false);
		// A negative spacing of twice the base Y padding pulls rows together so cells overlap
		// vertically.
		gridView.setVerticalSpacing(-GameLayout.getParams().getBaseYPadding() * 2);
		return gridView;
	}

	/**
	 * The scene list does not depend on the step, so a reset has nothing to update.
	 */
	@Override
	public void reset(Step step) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid position is mapped to its scene item through the adapter.
		select(adapter.getItemForPosition(position));
	}

	private void select(Item item) {
		L.d(TAG, "select, " + item.getItemResourceId());
		getSigFigActivity().selectOption(item);
	}
}
