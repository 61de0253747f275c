/*
 * Base Fragment giving subclasses a typed handle on their host activity and a helper that stores
 * one int argument.
 */
package com.alnolin.main.common.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alnolin.main.common.app.AbstractMainActivity;

/**
 * Base for the main screen fragments.
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * The cast throws if the host is not an AbstractMainActivity; null while detached.
	 */
	public AbstractMainActivity getMainActivity() {
		return (AbstractMainActivity) getActivity();
	}

	/**
	 * Gives the fragment new arguments holding the position under the key.
	 */
	public static void setPositionBundle(Fragment fragment, int position, String key) {
		Bundle args = new Bundle();
		args.putInt(key, position);
		fragment.setArguments(args);
	}
}
