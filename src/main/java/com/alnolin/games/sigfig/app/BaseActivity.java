/*
 * Abstract FragmentActivity whose subclasses must return the fragment of a requested class through
 * getFragment.
 */
package com.alnolin.games.sigfig.app;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the game's activity, which hands out its fragments by class.
 */
public abstract class BaseActivity extends FragmentActivity {

    public abstract <T> T getFragment(Class<T> clazz);
}
