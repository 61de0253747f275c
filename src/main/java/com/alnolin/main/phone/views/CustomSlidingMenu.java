package com.alnolin.main.phone.views;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.alnolin.R;
import com.alnolin.main.common.controllers.IMenuController;
import com.alnolin.main.common.listeners.MenuStateChangedListener;

public class CustomSlidingMenu extends SlidingMenu implements IMenuController, SlidingMenu.OnOpenListener, SlidingMenu.OnCloseListener{

    private MenuStateChangedListener listener;

    /**
     * Static, so the same shadow, offset, fade and full-screen touch settings can be applied to
     * any SlidingMenu.
     */
    public static void applyOptions(SlidingMenu menu){
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setShadowDrawable(R.drawable.shadow);
        menu.setBehindOffsetRes(R.dimen.margin_right_chanel_tab);
        menu.setFadeDegree(0.35f);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    }

    public CustomSlidingMenu(Context context){
        super(context);
        applyOptions(this);

        // Content and menu frames get fixed ids in instance initializers. Fragment transactions
        // below add fragments by these ids, so they must exist before any add.
        FrameLayout contentFrame = new FrameLayout(context){
            {
                setId(R.id.main_screen_content);
            }
        };

        FrameLayout menuFrame = new FrameLayout(context){
            {
                setId(R.id.main_screen_menu);
            }
        };

        setContent(contentFrame);
        setMenu(menuFrame);

        // Open and close events are forwarded to the listener as MENU or CONTENT pane changes.
        setOnOpenListener(this);
        setOnCloseListener(this);
    }

    /**
     * Add menufragment.
     *
     * @param ft The original FragmentTransaction
     * @return the original FragmentTransaction
     */
    public FragmentTransaction addMenuFragment(FragmentTransaction ft, Fragment menu){
        ft.add(R.id.main_screen_menu, menu);
        return ft;
    }

    /**
     * Add content fragment.
     * @param ft  The original FragmentTransaction
     * @return the original FragmentTransaction
     */
    public FragmentTransaction addContentFragment(FragmentTransaction ft, Fragment content){
        ft.add(R.id.main_screen_content, content);
        return ft;
    }

    /**
     * Add fragments right now, the ft will be committed.
     *
     * @param activity The FragmentActivity.
     * @param content Content fragment.
     */
    public void addFragments(FragmentActivity activity, Fragment content, Fragment menu){
        // commitAllowingStateLoss does not throw after the activity state is saved, but this
        // transaction can be lost if the state is later restored.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.main_screen_content, content)
                .add(R.id.main_screen_menu, menu)
                .commitAllowingStateLoss();
    }

    /**
     * Set listener for menu open and close events.
     * @param listener MenuStateChangedListener
     */
    public void setListener(MenuStateChangedListener listener){
        this.listener = listener;
    }

    @Override
    public void blockOpen(boolean block) {
        // The flag is inverted: true disables sliding and false enables it.
        setSlidingEnabled(!block);
    }

    @Override
    public void onMenuButtonClick() {
        // Toggles: a showing menu is closed, otherwise the menu opens.
        if(isMenuShowing()){
            showContent();
        }else{
            showMenu();
        }
    }

    @Override
    public boolean isContentShowing() {
        return !isMenuShowing();
    }

    @Override
    public void onOpen() {
        if(listener != null){
            listener.onStateChanged(MenuStateChangedListener.Pane.MENU);
        }
    }

    @Override
    public void onClose() {
        // Every close disables sliding, so blockOpen(false) is needed before the menu can be swiped
        // open again.
        setSlidingEnabled(false);
        if(listener != null){
            listener.onStateChanged(MenuStateChangedListener.Pane.CONTENT);
        }
    }
}
