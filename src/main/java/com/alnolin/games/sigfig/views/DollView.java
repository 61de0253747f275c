/*
 * Stacks the dress-up figure out of image layers: a footer shadow, a figure shadow, the figure,
 * then one image view per item type, with hair and other accessories on top. Item choices arrive
 * through addOption, which loads an image path into the matching layer. Hats share the hair layer,
 * and the last hair item is kept so it can come back when a hat is removed. All sizes come from
 * GameLayout.getParams(), so a GameLayout must have been built before this view.
 */
package com.alnolin.games.sigfig.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnolin.R;
import com.alnolin.games.sigfig.adapter.ItemAdapter;
import com.alnolin.games.sigfig.model.Item;
import com.alnolin.games.sigfig.model.ItemParams;
import com.alnolin.games.sigfig.model.ItemType;
import com.alnolin.util.ImageViewUtil;
import com.alnolin.util.L;

import java.util.HashMap;
import java.util.Map;

public class DollView extends RelativeLayout {

	public static final String	TAG	= "DollView";
	ImageView					doll;
	RelativeLayout.LayoutParams	dollParams;
	Map<ItemType, ImageView>	options;
	Item						lastHairItem;
	Params						params;
	boolean						isShadowAdded;
	ImageView					footerShadow;

	ImageView					dollShadow;

	public DollView(final Context context) {
		super(context);

		doll = new ImageView(context);
		// This one LayoutParams object is set on the figure, its shadow and every option view, so
		// all of them occupy exactly the same box.
		dollParams = getDollElementsParam();

		dollShadow = new ImageView(context);
		dollShadow.setImageResource(R.drawable.sigfig_figure_drop_shadow);
		
		
		doll.setLayoutParams(dollParams);
		// The id lets the footer shadow's ALIGN_BOTTOM rule refer to the figure.
		doll.setId(R.id.sigfig_doll_view);
		doll.setImageResource(R.drawable.sigfig_figure);
		
		// Must run after dollParams is assigned, since the footer shadow reads its top margin.
		RelativeLayout.LayoutParams shadowParams = getFooterShadowParams();
		
		dollShadow.setLayoutParams(dollParams);
		
		footerShadow = new ImageView(context);
		footerShadow.setLayoutParams(shadowParams);

		// Later children draw above earlier ones, so the shadows go in before the figure.
		addView(footerShadow);
		addView(dollShadow);
		addView(doll);
		
		options = createOptions(context);
		addView(options.get(ItemType.HAIR));
		addView(options.get(ItemType.ACCESSORIES_OTHER));

		for (Item item : ItemAdapter.defaultItems) {
			addOption(item);
		}
	}

	/**
	 * Builds one image view for every item type except ACCESSORIES_HAT and SCENE; hats are drawn
	 * into the HAIR view instead. Views other than HAIR and ACCESSORIES_OTHER are added here in
	 * enum order, while those two are only stored, for the constructor to add above the rest.
	 */
	private Map<ItemType, ImageView> createOptions(final Context context) {
		final Map<ItemType, ImageView> map = new HashMap<ItemType, ImageView>(8);
		ImageView img;
		for (ItemType type : ItemType.values()) {
			if (type != ItemType.ACCESSORIES_HAT && type != ItemType.SCENE) {
				img = new ImageView(context);
				img.setLayoutParams(dollParams);
				if (type != ItemType.HAIR && type != ItemType.ACCESSORIES_OTHER) {
					addView(img);
				}
				map.put(type, img);
			}
		}
		return map;
	}

	/**
	 * Example: a hair item with a path shows in the HAIR view and is kept as lastHairItem, and a
	 * hat with a path then replaces it in that same view. A hat with no path clears the
	 * other-accessories view and reloads the kept hair path, or clears the HAIR view if the kept
	 * hair has no path. A hair item with no path is kept as well.
	 */
	public void addOption(final Item item) {
		ItemType type = item.type;
		L.d(TAG, "type = " + type + " path = " + item.getItemPath());
		switch (type) {
			case ACCESSORIES_HAT:
				type = ItemType.HAIR;
				break;

			case HAIR:
				lastHairItem = item;
				break;

			default:
				break;
		}
		if (item.getItemPath() == null) {
			if (item.type == ItemType.ACCESSORIES_HAT && options.get(ItemType.ACCESSORIES_OTHER).getDrawable() != null) {
				options.get(ItemType.ACCESSORIES_OTHER).setImageDrawable(null);
			}
			if (item.type == ItemType.ACCESSORIES_HAT && lastHairItem != null && lastHairItem.getItemPath() != null) {
				addOptionInternal(ItemType.HAIR, lastHairItem.getItemPath());
			} else {
				options.get(type).setImageDrawable(null);
			}
		} else {
			addOptionInternal(type, item.getItemPath());
		}
	}

	private void addOptionInternal(final ItemType type, final String path) {
		ImageViewUtil.loadImage(options.get(type), path, getContext());
	}

	public void removeOption(final ItemType type) {
		// Goes through addOption with a new Item of the given type, so the hat and hair rules
		// there apply to removal too.
		addOption(new Item(type));
	}

	public void addFooterShadow() {
		// The flag keeps repeated calls from setting the resource again.
		if (isShadowAdded == false) {
			footerShadow.setImageResource(R.drawable.sigfig_figure_shadow);
			isShadowAdded = true;
		}
	}
	public void removeFooterShadow() {
		
			isShadowAdded = false;
			footerShadow.setImageDrawable(null);
	}
	
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		super.onLayout(changed, l, t, r, b);
		L.d(TAG, "onLayout h= " + doll.getHeight() + ", w= " + doll.getWidth() + " " + (r - l) + " " + (b - t));
	}

	private void calculateParams(final int parentWidth, final int parentHeight) {
		params = new Params();
		params.calculate(parentWidth, parentHeight);
	}

	private class Params {
		private int[]	params	= new int[(ItemType.values().length - 2) * ItemParams.values().length];

		public void calculate(final int dollWidth, final int dollHeight) {
		}

		public int getParam(final ItemType type, final ItemParams value) {
			return params[getPositionForParams(type, value)];
		}

		private int getPositionForParams(final ItemType type, final ItemParams value) {
			return type.ordinal() * ItemType.values().length + value.ordinal();
		}
	}

	/**
	 * Example: with a doll size of 400 by 1000, the figure box is 340 by 850 (85%, rounded),
	 * pushed down by 100 (10%, truncated) and inset from the right by baseXPadding.
	 */
	private RelativeLayout.LayoutParams getDollElementsParam() {
		RelativeLayout.LayoutParams dollParams;
		dollParams = new RelativeLayout.LayoutParams(0, 0);
		dollParams.width = Math.round(GameLayout.getParams().getDollWidth() * 0.85f);
		dollParams.height = Math.round(GameLayout.getParams().getDollHeight() * 0.85f);
		dollParams.topMargin = (int) (GameLayout.getParams().getDollHeight() * 0.10f);
		dollParams.rightMargin = GameLayout.getParams().baseXPadding;
		dollParams.addRule(ALIGN_PARENT_RIGHT);
		return dollParams;

	}

	private RelativeLayout.LayoutParams getFooterShadowParams() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
		
		params.width = (int) (GameLayout.getParams().dollWidth * 1.25f);
		// With a top margin of 100 the shadow is 200 high. The negative bottom margin shifts it
		// 100 below the figure's bottom edge, so its vertical middle lines up with that edge.
		params.height = dollParams.topMargin * 2;
		params.rightMargin = GameLayout.getParams().baseXPadding * 12;
		params.bottomMargin = -dollParams.topMargin;
		params.leftMargin = -GameLayout.getParams().baseXPadding*4;
		params.addRule(ALIGN_BOTTOM , R.id.sigfig_doll_view);
		params.addRule(ALIGN_PARENT_RIGHT);
		
		L.d(TAG, "getFooterShadowParams, height = " + params.height + " main_controls_right = " + params.rightMargin);
		
		return params;
		
	}

}
