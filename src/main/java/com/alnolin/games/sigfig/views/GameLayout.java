/*
 * Root layout that creates four empty containers for the scene, figure, header and item fragments,
 * with ids taken from FragmentsMap. The constructor computes screen-based measurements into the
 * static params, which other views read through getParams, so a GameLayout must exist before they
 * are built. onLayout positions the children by index, so it depends on the order of the addView
 * calls.
 */
package com.alnolin.games.sigfig.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.alnolin.R;
import com.alnolin.games.sigfig.app.FragmentsMap;
import com.alnolin.games.sigfig.fragments.DollFragment;
import com.alnolin.games.sigfig.fragments.HeaderFragment;
import com.alnolin.games.sigfig.fragments.ItemsFragment;
import com.alnolin.games.sigfig.fragments.SceneFragment;

/**
 * Main game's layout. Contains fragments as views, and controlls sizes and
 * paddings of them.
 */
public class GameLayout extends FrameLayout {
	/**
	 * Measurements derived once from the display's pixel size, using fractions of the screen for
	 * the paddings and the header height.
	 */
	public class Params {

		public static final float	HEADER_HEIGHT			= 0.08f;
		public static final float	FOOTER_HEIGHT			= 0.0f;
		public static final float	HEADER_PADDING			= 0.012f;
		public static final float	SCENE_VERTICAL_PADDING	= 0.193f;
		public static final float	SCENE_HORIZONTAL_PADDING= 0.091f;

		int							headerWidth;
		int							headerHeight;
		int							headerPaddingTop;
		int							headerPaddingLR;
		int							dollTopY;
		int							dollWidth;
		int							dollHeight;
		int							itemsPaddingTop;
		int							itemsPaddingRight;
		int							itemsHeight;
		int							itemsWidth;
		int							itemsTopY;
		int							sceneHeight;
		int							sceneWidth;
		int							footerHeight;
		int							footerWidth;
		int							sceneVerticalPadding;
		int							sceneHorizontalPadding;
		int							baseXPadding;
		int							baseYPadding;

		Params(final Context context) {
			int screenHeight, screenWidth;
			screenHeight = context.getResources().getDisplayMetrics().heightPixels;
			screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			Log.d(TAG, "screen width = " + screenWidth + " screenHeight = " + screenHeight);
			// Example for a 1280 by 720 screen: base paddings 15 and 9, header 1250 by 102, items
			// 632 by 609 starting at y 106, figure 602 by 684, scene paddings 139 vertical and 116
			// horizontal.
			baseXPadding = Math.round(screenWidth * HEADER_PADDING);
			baseYPadding = Math.round(screenHeight * HEADER_PADDING);
			footerWidth = screenWidth;
			sceneWidth = screenWidth;
			footerHeight = (int) (screenHeight * FOOTER_HEIGHT);
			sceneHeight = screenHeight - footerHeight;
			// Header height is taken from the screen width, not its height.
			headerHeight = (int) (screenWidth * HEADER_HEIGHT);
			headerWidth = (screenWidth - 2 * baseXPadding);
			headerPaddingTop = baseXPadding;
			headerPaddingLR = baseXPadding;
			itemsPaddingRight = headerPaddingLR;
			itemsHeight = screenHeight - baseYPadding - headerHeight - footerHeight;
			dollWidth = (sceneWidth - baseXPadding) / 2 - 2 * headerPaddingLR;
			itemsWidth = (sceneWidth - baseXPadding) / 2;
			itemsTopY = (screenHeight - itemsHeight + headerHeight) / 2;
			dollHeight = screenHeight - baseYPadding * 4;
			sceneVerticalPadding = Math.round(screenHeight * SCENE_VERTICAL_PADDING);
			sceneHorizontalPadding = Math.round(screenWidth * SCENE_HORIZONTAL_PADDING);
			Log.d(TAG, "dollW = " + dollWidth + " dollH = " + dollHeight);
			Log.d(TAG, "itemsW = " + itemsWidth + " itemsH = " + itemsHeight);
			Log.d(TAG, "headerW = " + headerWidth + " headerH = " + headerHeight);
		}

		public int getItemsWidth() {
			return itemsWidth;
		}

		public int getItemsHeight() {
			return itemsHeight;
		}

		public int getDollWidth() {
			return dollWidth;
		}

		public int getDollHeight() {
			return dollHeight;
		}

		public int getHeaderWidth() {
			return headerWidth;
		}

		public int getHeaderHeight() {
			return headerHeight;
		}

		public int getBaseXPadding() {
			return baseXPadding;
		}

		public int getBaseYPadding() {
			return baseYPadding;
		}

		public int getSceneVerticalPadding() {
			return sceneVerticalPadding;
		}

		public int getSceneHorizontalPadding() {
			return sceneHorizontalPadding;
		}

	}

	public static final String	TAG			= "GameLayout";

	static Params				params;

	public static Params getParams() {
		return params;
	}

	/**
	 * Attributes and style are ignored; both of these constructors defer to the single-argument
	 * one.
	 */
	public GameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
		this(context);
	}

	public GameLayout(final Context context, final AttributeSet attrs) {
		this(context);
	}

	public GameLayout(final Context context) {
		super(context);
		setId(R.id.sigfig_game_layout);
		final FrameLayout scene = new FrameLayout(context);
		final FrameLayout header = new FrameLayout(context);
		final FrameLayout doll = new FrameLayout(context);
		final FrameLayout items = new FrameLayout(context);
		scene.setId(FragmentsMap.getContainerId(SceneFragment.class));
		header.setId(FragmentsMap.getContainerId(HeaderFragment.class));
		doll.setId(FragmentsMap.getContainerId(DollFragment.class));
		items.setId(FragmentsMap.getContainerId(ItemsFragment.class));
		addView(scene, 0);
		addView(doll, 1);
		addView(header, 2);
		addView(items, 3);
		scene.setBackgroundResource(R.drawable.sigfig_background);
		// Must come before the setLayoutParams calls below, which read the new sizes.
		params = new Params(context);
		doll.setLayoutParams(new LayoutParams(params.dollWidth, params.dollHeight));
		items.setLayoutParams(new LayoutParams(params.itemsWidth, params.itemsHeight));
		header.setLayoutParams(new LayoutParams(params.headerWidth, params.headerHeight));
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		// The superclass is not called, so children get the positions below, while the
		// LayoutParams set in the constructor only drive measuring. With l and t at 0 in the 1280
		// by 720 example, the figure spans (15,36)-(617,720), the header (15,15)-(1265,117) and
		// the items (633,106)-(1265,715), right-aligned with the same side padding.
		getChildAt(0).layout(l, t, r, b);
		getChildAt(1).layout(l + params.headerPaddingLR, t + 4 * params.baseYPadding, l + params.headerPaddingLR + params.dollWidth, b);
		getChildAt(2).layout(l + params.headerPaddingLR, t + params.headerPaddingTop, r - params.headerPaddingLR, t + params.headerPaddingTop + params.headerHeight);
		getChildAt(3).layout(r - params.itemsWidth - params.headerPaddingLR, t + params.itemsTopY, r - params.headerPaddingLR, t + params.itemsTopY + params.itemsHeight);
	}

}
