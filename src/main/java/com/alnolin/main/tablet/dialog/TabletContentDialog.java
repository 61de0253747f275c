/*
 * Builds and shows the tablet version of the content detail dialog as a fragment added through a
 * transaction. The shorter show() and get() scale the content size by 1.4 and set no screen
 * position, so the dialog keeps its default placement and animation. The longer show() scales the
 * content size by 1.3 and also stores left, top and bottom pixel positions in the arguments. When
 * those positions are set, onCreateDialog anchors the window at them, getAnimationRes switches to
 * a no-fade style, and onCreateView shrinks the scroll area to fit between top and bottom.
 */
package com.alnolin.main.tablet.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alnolin.R;
import com.alnolin.main.common.dialogs.ContentDialog;

public class TabletContentDialog extends ContentDialog {

	/**
	 * Argument keys for the optional anchor position; a missing key reads as 0, and 0 means "not
	 * positioned".
	 */
	public static final String TOP_POSITION_TAG = "top_position_tag";
	public static final String LEFT_POSITION_TAG = "left_position_tag";
	public static final String BOTTOM_POSITION_TAG = "bottom_position_tag";

	public static void show(FragmentActivity activity, int position,
			int contentWidth, int imageHeight) {
		final FragmentTransaction ft = activity.getSupportFragmentManager()
				.beginTransaction();
		ft.add(get(position, contentWidth, imageHeight),
				"ShowContentDialog");
		// Allowing state loss lets the dialog be added even after the activity has saved its
		// state; in that case the transaction may not survive a restore.
		ft.commitAllowingStateLoss();
	}

	public static void show(FragmentActivity activity, int position,
			int contentWidth, int imageHeight, int left, int top, int bottom) {
		final FragmentTransaction ft = activity.getSupportFragmentManager()
				.beginTransaction();
		ContentDialog fragment = new TabletContentDialog();
		final Bundle args = new Bundle();
		args.putInt("content_position", position);
		// Width and height are scaled by 1.3 here, unlike the 1.4 used by get(); for example an
		// imageHeight of 200 is stored as 260.
		args.putInt("content_width", (int) (contentWidth * 1.3f));
		args.putInt("content_height", (int) (imageHeight * 1.3f));
		args.putInt(LEFT_POSITION_TAG, left);
		args.putInt(TOP_POSITION_TAG, top);
		args.putInt(BOTTOM_POSITION_TAG, bottom);
		fragment.setArguments(args);
		ft.add(fragment, "ShowContentDialog");
		ft.commitAllowingStateLoss();
	}

	public static ContentDialog get(int position, int contentWidth,
			int imageHeight) {
		ContentDialog fragment = new TabletContentDialog();
		final Bundle args = new Bundle();
		args.putInt("content_position", position);
		args.putInt("content_width", (int) (contentWidth * 1.4f));
		args.putInt("content_height", (int) (imageHeight * 1.4f));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		final int top = getArguments().getInt(TOP_POSITION_TAG, 0);
		final int left = getArguments().getInt(LEFT_POSITION_TAG, 0);
		// Either offset being non-zero is enough to anchor the window; with both at 0 the base
		// dialog's placement is kept.
		if (top!=0 || left!=0) {
			WindowManager.LayoutParams wmlp = dialog.getWindow()
					.getAttributes();
			// With TOP | LEFT gravity, x and y become pixel offsets from the top-left corner
			// instead of from the centre.
			wmlp.gravity = Gravity.TOP | Gravity.LEFT;
			wmlp.x = left;
			wmlp.y = top;
		}

		return dialog;
	}

	@Override
	protected int getAnimationRes() {
		final int top = getArguments().getInt(TOP_POSITION_TAG, 0);
		// Only the top offset chooses the animation, so a dialog with just a left offset still
		// uses the base animation.
		if (top!=0) {
			return R.style.content_dialog_no_fade;
		} else {
			return super.getAnimationRes();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View parent = super.onCreateView(inflater, container,
				savedInstanceState);
		// Resizing depends only on a non-zero top, the same test getAnimationRes uses.
		final boolean shouldResize = getArguments().getInt(TOP_POSITION_TAG, 0)!=0;
		if (shouldResize) {
			int height = getArguments().getInt("content_height", 0);
			final int bottom = getArguments().getInt(BOTTOM_POSITION_TAG, 0);
			final int top = getArguments().getInt(TOP_POSITION_TAG, 0);
			final View scrollView = parent.findViewById(R.id.content_scroll);
			// The scroll area gets the space between top and bottom minus the stored content
			// height; for example top 100, bottom 900 and imageHeight 200 (stored as 260) give 800
			// - 260 = 540 px.
			scrollView.getLayoutParams().height = (bottom - top) - height;
		}
		return parent;
	}

	@Override
	public View inflate(LayoutInflater inflater) {
		// Inflated without a parent, so layout params from the XML root are not applied here; the
		// base dialog decides where the view goes.
		return inflater.inflate(R.layout.content_tablet_item_description, null);
	}
}
