/*
 * Shows the item options for the current step in a three-column grid beside a custom scroll bar,
 * and keeps the two in sync both ways. Grid scrolling runs through onScroll, which works out a
 * pixel offset from the top visible row, turns it into a fraction of the scrollable range and sets
 * the bar's progress. Dragging the bar reaches onUserProgressChange, which turns the percentage
 * back into pixels and smooth-scrolls the grid by the difference from scrollY. The first visible
 * position and last progress survive view recreation, and reset clears them when the step changes;
 * a tapped item goes to the activity.
 */
package com.alnolin.games.sigfig.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.alnolin.games.sigfig.adapter.ItemAdapter;
import com.alnolin.games.sigfig.adapter.StateProvider;
import com.alnolin.games.sigfig.app.SigFigActivity;
import com.alnolin.games.sigfig.model.Item;
import com.alnolin.games.sigfig.model.ItemType;
import com.alnolin.games.sigfig.model.Step;
import com.alnolin.games.sigfig.views.FixedScrollBar;
import com.alnolin.games.sigfig.views.GameLayout;
import com.alnolin.games.sigfig.views.ItemView;
import com.alnolin.util.ImageUtil;
import com.alnolin.util.L;

public class ItemsFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener, FixedScrollBar.ProgressListener {

	public static final String TAG = "ItemsFragment";

	GridView gridView;
	FixedScrollBar seekBar;
	int scrollY;
	int savedPosition;
	boolean isProcessing;
	Step currentStep;

	int offsetH = 0;
	int listHeight = 0;
	int dividerH = 0;

	@ Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		StateProvider stateProvider = getSigFigActivity().getStateProvider();
		// The grid takes 92% of the items area width, leaving room for the scroll bar in the same
		// row.
		int width = (int) (GameLayout.getParams().getItemsWidth() * 0.92f);
		int height = GameLayout.getParams().getItemsHeight();

		LinearLayout layout = new LinearLayout(inflater.getContext());
		gridView = new GridView(inflater.getContext());
		gridView.setVerticalScrollBarEnabled(false);

		gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
		gridView.setNumColumns(3);
		gridView.setSelector(ImageUtil.getBlankDrawable());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				width,
				height);

		layoutParams.gravity = Gravity.CENTER;
		gridView.setLayoutParams(layoutParams);
		layout.addView(gridView);

		// The bar is 7.5% of the items height wide and eleven times that tall, e.g. items height
		// 800 gives 60 by 660.
		int seekbarWidth = (int) (GameLayout.getParams().getItemsHeight() * 0.075f);
		int seekbarHeight = seekbarWidth * 11;
		layoutParams = new LinearLayout.LayoutParams(seekbarWidth, seekbarHeight);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;

		seekBar = new FixedScrollBar(inflater.getContext(), seekbarWidth);
		seekBar.setLayoutParams(layoutParams);
		seekBar.setListener(this);

		layout.addView(seekBar);

		gridView.setOnItemClickListener(this);
		gridView.setOnScrollListener(this);
		ItemAdapter adapter = getAdapter(stateProvider);
		gridView.setAdapter(adapter);
		// The adapter's offset height is the first row's extra height, used in both the scroll
		// position and total height maths.
		offsetH = adapter.getOffsetHeight();
		dividerH = 0;
		// Head options overlap rows with a negative vertical spacing of height/15, and that same
		// value enters the row-height maths; the shirt step overlaps only columns, so dividerH
		// stays 0.
		if (ItemType.isHeadOption(ItemType.getItemTypeForStep(stateProvider.getCurrentStep().step))) {
			dividerH = -height / 15;
			gridView.setVerticalSpacing(dividerH);
		} else if (stateProvider.getCurrentStep() == Step.SHIRT) {
			int dY = -height / 30;
			int dX = -width/18;
			gridView.setHorizontalSpacing(dX);
		} else {
			dividerH = 0;
		}
		// Zero forces onScroll to measure the total height again for the new adapter.
		listHeight = 0;
		// Restores where the grid and bar were before the view was recreated.
		gridView.setSelection(savedPosition);
		seekBar.setProgress(lastProgress);
		L.d(TAG, "scroll = " + savedPosition + "last progress = " + lastProgress);
		return layout;
	}

	@ Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Item item = ((ItemView) view).getItem();
		SigFigActivity activity = getSigFigActivity();
		// A coloured item with a path first resets the colours fragment unless an animation is
		// running; selectOption is called either way.
		if (item.isColored() && !activity.isAnimating() && item.getItemPath() != null) {
			activity.reset(ColorsFragment.class);
		}
		activity.selectOption(item);
	}

	@Override
	public void reset(Step step) {
		// Positions are cleared only on a real step change; currentStep is stored only while
		// attached, so a repeat reset while detached clears them again.
		if (currentStep != step) {
			if (isAdded()) {
				currentStep = step;
			}
			savedPosition = 0;
			scrollY = 0;
			lastProgress = 0;
		}
	}

	private ItemAdapter getAdapter(StateProvider provider) {
		return new ItemAdapter(provider.getCurrentStep(),
				provider.getLastItem().getColor(), getActivity()
				.getApplicationContext());
	}

	private int lastProgress;

	private void scrollTo(int reachedScroll, AbsListView view) {
		// reachedScroll is a percentage, e.g. 50 with listHeight 2000 and grid height 800 targets
		// 600 px, and the grid moves by 600 minus scrollY over 100 ms.
		int toScroll = (int) (((float) reachedScroll / 100) * (listHeight - view.getHeight()));
		lastProgress = reachedScroll;
		int scrollToY = toScroll - scrollY;
		view.smoothScrollBy(scrollToY, 100);
	}

	private void scrollTo(float fraction, FixedScrollBar view) {
		// Truncates to a whole percentage, so 0.499 becomes 49.
		int progress = (int) (fraction * 100);
		view.setProgress(progress);
	}

	@ Override
	public void onUserProgressChange(int progress, boolean isUserUpdate) {
		isProcessing = isUserUpdate;

		// Only changes flagged as user updates move the grid.
		if (isUserUpdate) {
			scrollTo(progress, gridView);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		View child = view.getChildAt(0);
		if (child != null) {
			// Measured once per view, taking child 3, the first cell of the second visible row, as
			// the row height.
			if (listHeight == 0) {
				listHeight = getListViewHeight(view, 3, dividerH, view.getChildAt(3).getHeight());
			}
			// Number of full rows above the top visible row.
			int childIndex = firstVisibleItem / 3;
			View topChild = view.getChildAt(0);
			View model = view.getChildAt(3);
			scrollY = calculateScrollY(offsetH, dividerH, model.getHeight(), topChild.getTop(), childIndex);
			float scrollFraction = getAbsoluteScroll(scrollY, view.getHeight(), listHeight);
			scrollTo(scrollFraction, seekBar);
			final int childCount = view.getChildCount();
			// Each visible cell recomputes its alpha from the grid height.
			for (int i = 0; i < childCount; i++) {
				View v = view.getChildAt(i);
				if (v != null) {
					((ItemView) v).calculateAlpha(view.getHeight());
				}
			}
			savedPosition = firstVisibleItem;
		}
	}

	/**
	 * Row 0 has height offsetH, later rows itemH plus dividerH: with offsetH 300, itemH 200,
	 * dividerH -20, two rows above and top -50, this gives 50 + 100 + 360 = 510.
	 */
	private int calculateScrollY(int offsetH, int dividerH, int itemH, int top, int lines) {
		int height = lines > 0 ? offsetH - itemH + (itemH + dividerH) * lines : 0;
		return -top + height;
	}

	private float getAbsoluteScroll(int scrollY, int parentHeight, int fullHeight) {
		// E.g. scrollY 510 in a 2000 px list shown in an 800 px grid gives 510 / 1200 = 0.425.
		return (float) scrollY / (fullHeight - parentHeight);
	}

	/**
	 * Total height is rows times (row height plus divider) plus the offset height, e.g. 5 rows of
	 * 200 with divider -20 and offset 300 give 1200.
	 */
	private int getListViewHeight(AbsListView list, int columns, int dividerHeight, int childHeight) {
		ItemAdapter listAdapter = (ItemAdapter) list.getAdapter();
		int totalHeight = 0;
		int itemsCount = listAdapter.getCount() - ItemAdapter.BLANK_VIEWS_OFFSET;
		int linesCount = itemsCount / columns +
				(listAdapter.getCount() % columns > 0 ? 1 : 0);
		totalHeight += (childHeight + dividerHeight) * linesCount + listAdapter.getOffsetHeight();
		return totalHeight;
	}
}
