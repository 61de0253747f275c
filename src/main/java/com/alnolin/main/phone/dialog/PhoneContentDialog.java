/*
 * Shows the content description dialog on phones by adding it through a fragment transaction. The
 * position and content size travel in the fragment's argument bundle, so they survive the fragment
 * being recreated, and the phone layout supplies the dialog's view.
 */
package com.alnolin.main.phone.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.alnolin.R;
import com.alnolin.main.common.dialogs.ContentDialog;

public class PhoneContentDialog extends ContentDialog {

	public static void show(FragmentActivity act, int position, int contentWidth, int contentHeight) {
		FragmentManager fm = act.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(get(position, contentWidth, contentHeight), "ShowContentDialog");
		// Lets the dialog be added even after the activity saved its state, at the cost of the
		// transaction being lost if state is restored.
		ft.commitAllowingStateLoss();
	}

	public static ContentDialog get(int position, int contentWidth, int contentHeight) {
		ContentDialog f = new PhoneContentDialog();
		Bundle b = new Bundle();
		b.putInt("content_position", position);
		b.putInt("content_width", contentWidth);
		b.putInt("content_height", contentHeight);
		f.setArguments(b);
		return f;
	}

	@Override
	public View inflate(LayoutInflater inflater) {
		// With a null root, the layout's root parameters are not resolved against a parent here.
		return inflater.inflate(R.layout.content_phone_item_description, null);
	}
}
