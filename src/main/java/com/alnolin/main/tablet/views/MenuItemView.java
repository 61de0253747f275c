/*
 * Menu tile with an image, a title and a colored border. The image always has the full size, while
 * the container stays at 80% height until selected and grows to full height on select. The title's
 * bottom margin then rises by textMargin. The isSelected guard keeps select and deselect from
 * stacking margin changes.
 */
package com.alnolin.main.tablet.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolin.R;
import com.alnolin.main.common.model.item.MenuItem;

@SuppressLint("InflateParams")
public class MenuItemView extends RelativeLayout {

	public static final float COLLAPSE_ITEM_FACTOR = 0.8f;

	MenuItem menuItem;
	boolean isSelected;

	ImageView image;
	TextView title;
	View itemContainer;
	int width;
	int height;
	int textMargin;
	View itemBorder;

	public MenuItemView(Context context, MenuItem menuItem, int width, int height) {
		super(context);
		this.width = width;
		this.height = height;
		this.menuItem = menuItem;
		// Height times (1 - 0.8), truncated, so about a fifth of the height.
		textMargin = (int) (height * (1 - COLLAPSE_ITEM_FACTOR));
		inflate(context, R.layout.main_tablet_menu_item, this);
		image = (ImageView) findViewById(R.id.main_content_list_item_image);
		title = (TextView) findViewById(R.id.main_content_list_item_text);
		itemContainer = findViewById(R.id.main_content_menu_item_container);
		itemBorder = findViewById(R.id.main_content_menu_item_border);
		ViewGroup.LayoutParams imageLayoutParams = image.getLayoutParams();
		imageLayoutParams.width = width;
		imageLayoutParams.height = height;
		// Starts collapsed: a height of 100 gives a container height of (int) 80.00001 = 80.
		setContainerParams(width, (int) (height * COLLAPSE_ITEM_FACTOR));
		image.setImageResource(menuItem.getImageRes());
		title.setText(menuItem.getTitleRes());
		createBorder(menuItem.getImageColorRes());
	}

	private void setContainerParams(int width, int height) {
		ViewGroup.LayoutParams layoutParams = itemContainer.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		itemContainer.requestLayout();
	}

	private void createBorder(int colorRes) {
		// mutate gives this view its own drawable state, so the stroke color does not reach other
		// views that share the background.
		GradientDrawable gd = (GradientDrawable) itemBorder.getBackground().mutate();
		gd.setStroke((int) getResources().getDimension(R.dimen.menu_stroke_width), getResources()
				.getColor(colorRes));
		gd.setColor(Color.TRANSPARENT);
	}

	public void select() {
		if (!isSelected) {
			isSelected = true;
			setContainerParams(width, height);
			MarginLayoutParams textLayoutParams = (MarginLayoutParams) title.getLayoutParams();
			textLayoutParams.bottomMargin += textMargin;
		}
	}

	public void deselect() {
		if (isSelected) {
			isSelected = false;
			setContainerParams(width, (int) (height * COLLAPSE_ITEM_FACTOR));
			MarginLayoutParams textLayoutParams = (MarginLayoutParams) title.getLayoutParams();
			textLayoutParams.bottomMargin -= textMargin;
		}
	}

}
