/*
 * Top drawer that hosts two frame layouts with fixed ids, a menu pane and a content pane, which
 * the add methods fill with fragments. It meets the menu controller interface by opening and
 * closing the drawer with animation. It tracks the menu state in isMenuOpened, which both the menu
 * button toggle and the drawer state callback update. Final state changes go to the listener as
 * the MENU or CONTENT pane.
 */
package com.alnolin.main.tablet.views;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.alnolin.main.common.controllers.IMenuController;
import com.alnolin.main.common.listeners.MenuStateChangedListener;
import com.alnolin.util.LayoutUtil;
import com.miralor.R;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.TopDrawer;

/**
 * Sliding menu that opens from the top
 * 
 */
public class CustomSlidingMenu extends TopDrawer implements IMenuController, MenuDrawer.OnDrawerStateChangeListener {

    public static final String TAG = "CustomSlidingMenu";

    private static final float menuAbsoluteHeight = (float) 0.33;

    FrameLayout menu;
    FrameLayout content;

    private MenuStateChangedListener listener;

    boolean isMenuOpened;

    /**
     * The panes get their ids in instance initializers so fragment transactions can target them.
     * The menu size is a quarter of the screen width, so 1280 px gives 320. The touch bezel is as
     * tall as the logo height.
     */
    public CustomSlidingMenu(Activity activity) {
        super(activity, 0);
        setId(R.id.md__drawer);
        menu = new FrameLayout(activity) {
            {
                setId(com.alnolin.R.id.main_screen_menu);
            }
        };
        content = new FrameLayout(activity) {
            {
                setId(com.alnolin.R.id.main_screen_content);
            }
        };

        menu.setLayoutParams(LayoutUtil.getFrameLayoutParams());
        setContentView(content);
        setMenuView(menu);

        setMenuSize(getResources().getDisplayMetrics().widthPixels / 4);

        setOnDrawerStateChangeListener(this);
        mTouchBezelSize = (int) getResources().getDimension(com.alnolin.R.dimen.main_logo_height);
    }

    /**
     * Only adds to the given transaction; the caller must commit it.
     */
    public FragmentTransaction addMenuFragment(FragmentTransaction ft, Fragment menu) {
        ft.add(com.alnolin.R.id.main_screen_menu, menu);
        return ft;
    }

    public FragmentTransaction addContentFragment(FragmentTransaction ft, Fragment content) {
        ft.add(com.alnolin.R.id.main_screen_content, content);
        return ft;
    }

    /**
     * Commits with state loss allowed, so it can run after state is saved, but the change may not
     * survive a restore.
     */
    public void addFragments(FragmentActivity activity, Fragment content, Fragment menu) {
        activity.getSupportFragmentManager().beginTransaction()
            .add(com.alnolin.R.id.main_screen_content, content)
            .add(com.alnolin.R.id.main_screen_menu, menu)
            .commitAllowingStateLoss();
    }

    private void open() {
        openMenu(true);
    }

    private void close() {
        closeMenu(true);
    }

    // IMenuController

    @Override
    public void showContent() {
        closeMenu(true);
    }

    @Override
    public void showMenu() {
        openMenu(true);
    }

    /**
     * Blocking turns off all touch opening; unblocking allows opening only from the bezel.
     */
    @Override
    public void blockOpen(boolean block) {
        if (block) {
            setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
        } else {
            setTouchMode(MenuDrawer.TOUCH_MODE_BEZEL);
        }
    }

    /**
     * Toggles from the tracked flag and sets it at once, without waiting for the drawer callback.
     */
    @Override
    public void onMenuButtonClick() {
        if (isMenuOpened) {
            close();
            isMenuOpened = false;
        } else {
            open();
            isMenuOpened = true;
        }
    }

    @Override
    public boolean isContentShowing() {
        return !isMenuOpened;
    }

    @Override
    public void onDrawerStateChange(int oldState, int newState) {
        if (listener == null) {
            return;
        }
        switch (newState) {
            case MenuDrawer.STATE_OPEN:
                listener.onStateChanged(MenuStateChangedListener.Pane.MENU);
                isMenuOpened = true;
                break;
            case MenuDrawer.STATE_CLOSED:
                listener.onStateChanged(MenuStateChangedListener.Pane.CONTENT);
                isMenuOpened = false;
                break;
        }
    }

    public void setListener(MenuStateChangedListener listener) {
        this.listener = listener;
    }

}
