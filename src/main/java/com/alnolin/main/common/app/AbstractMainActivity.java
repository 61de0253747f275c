/*
 * Base main screen that routes selections from the content pager to game, image and video
 * activities, or to content fragments stacked over a root fragment. Every fragment opened by
 * openFragment is pushed onto the support back stack under one tag and mirrored by a StackState
 * entry. When the user goes back, popBackStack keeps that list and the shared content adapters in
 * step. The shared music player is started and bound to this activity in onResume and paused in
 * onPause, and the root fragment's sound toggle is kept matching the player. Subclasses supply the
 * content fragments, animations and menu controller.
 */
package com.alnolin.main.common.app;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.view.ViewGroup;

import com.alnolin.R;
import com.alnolin.games.briskbust.BriskBustActivity;
import com.alnolin.games.sigfig.app.SigFigActivity;
import com.alnolin.main.common.adapters.ContentItemsProvider;
import com.alnolin.main.common.controllers.IMainController;
import com.alnolin.main.common.controllers.IMenuController;
import com.alnolin.main.common.fragments.AbstractContentRootFragment;
import com.alnolin.main.common.fragments.BaseFragment;
import com.alnolin.main.common.fragments.PagerFragmentsFactory;
import com.alnolin.main.common.fragments.impl.ContentRootFragment;
import com.alnolin.main.common.listeners.MenuStateChangedListener;
import com.alnolin.main.common.listeners.OnPageSelectedListener;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.common.music.MusicPlayer;
import com.alnolin.util.L;

import java.util.LinkedList;

public abstract class AbstractMainActivity extends BaseActivity
        implements OnPageSelectedListener, MenuStateChangedListener, IMainController, MusicPlayer.OnCompletionListener {

    public static final String TAG = "MainScreenActivity";
    public static final String MUSIC_ENABLED_TAG = "main_screen_music";
    public static final String BACK_STACK_TAG = "main_activity_bs";

    /**
     * Mirrors the fragment back stack, with one entry for each fragment added by openFragment; it
     * is used to restore the adapter type and position after a pop. It must be cleared whenever
     * the tagged fragments are popped together.
     */
    private LinkedList<StackState> backStackStates = new LinkedList<StackState>();
    protected AbstractContentRootFragment contentRootFragment;
    protected BaseFragment contentFragment;
    protected ContentType currentContent;
    protected MenuStateChangedListener.Pane currentPane;
    protected boolean isAnimating;
    protected int lastPosition;
    /**
     * Last page position of the root pager; it is restored as the MAIN adapter position when the
     * final stack entry is popped.
     */
    protected int tempPosition; // for back

    /**
     * Runs from BaseActivity.onCreate. It creates the root fragment, registers this activity as
     * its page listener and starts on the content pane.
     */
    @Override
    protected void onCreate() {
        if (!getLegoApplication().isDead()) {
            contentRootFragment = new ContentRootFragment();
            contentRootFragment.setPageListener(this);
            currentPane = MenuStateChangedListener.Pane.CONTENT;
        }
    }

    /**
     * Tells the application that the main screen has started, so it can close the splash. It then
     * starts the shared player, routes completion to this activity and calls allowContinue(false),
     * which startImageActivity sets back to true. Finally the sound toggle is synced with whether
     * music is enabled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getLegoApplication().onMainActivityStart();
        MusicPlayer mp = MusicPlayer.get();
        mp.start();
        mp.setOnCompletionListener(this);
        mp.allowContinue(false);
        contentRootFragment.toggleSound(mp.isMusicEnabled());
    }

    /**
     * Clearing the completion listener stops the shared player from calling back into a paused
     * activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MusicPlayer.get().pause();
        MusicPlayer.get().setOnCompletionListener(null);
    }

    /**
     * Flips the music: when it is enabled it is muted and the toggle shows off; otherwise
     * playMusic plays it and the toggle shows on.
     */
    @Override
    public void toggleSound() {
        if (MusicPlayer.get().isMusicEnabled()) {
            muteMusic();
            contentRootFragment.toggleSound(false);
        } else {
            playMusic();
        }
    }

    private void playMusic() {
        L.d(TAG, "playMusic");
        MusicPlayer.get().play();
        contentRootFragment.toggleSound(true);
    }

    private void muteMusic() {
        L.d(TAG, "muteMusic");
        MusicPlayer.get().mute();
        contentRootFragment.toggleSound(false);
    }

    /**
     * Updates the toggle only when the player reports that stop took effect.
     */
    public void stopMusic() {
        if (MusicPlayer.get().stop()) {
            contentRootFragment.toggleSound(false);
        }
    }

    /**
     * Playback has ended, so the toggle shows sound off.
     */
    @Override
    public void onCompletion() {
        contentRootFragment.toggleSound(false);
    }

    /**
     * Dispatches a pager selection by content type. Games and videos open new activities, images
     * open the gallery at the tapped index, and building sets open a fragment directly. Other main
     * types open a content fragment, unless the item is marked no_content; in that case only a
     * video item is played. A null type or item is ignored.
     */
    public void onContentSelect(ContentType type, ContentItem item, final int position) {
        L.d(TAG, "onContentSelect, " + type + ", " + (item == null ? null : item.getType()) + ", " + position
                + " meta =" + (item == null ? null : item.getMetadata()));
        if (type == null || item == null) {
            return;
        }
        switch (type) {
            case GAMES:
                startGame(item);
                break;
            case IMAGE:
                startImageActivity(position, getImageArrays());
                break;
            case VIDEO:
                startVideoActivity(item.getVideoItem().getVideoUrl());
                break;
            case BUILDING_SETS:
                openCustomFragment(type, position);
                break;
            default:
                if (type.isMain()) {
                    // no_content items have nothing to drill into, and non-video ones do nothing.
                    if ("no_content".equals(item.getMetadata())) {
                        switch (item.getType()) {
                            case VIDEO:
                                startVideoActivity(item.getVideoItem().getVideoUrl());
                                break;
                            default:
                                break;
                        }
                    } else {
                        openContent(item.getType(), position);
                    }
                }
                break;
        }
    }

    /**
     * Opens the link with ACTION_VIEW. Uri.parse does not validate it, and startActivity throws if
     * no app can handle it.
     */
    public void goToMarket(String link) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(goToMarket);
    }

    /**
     * Builds parallel arrays for ImageActivity from the current adapter's items: image paths, and
     * the first extra resource id as the description. Items without extra resources keep the int
     * default of 0, so for three items where only the second has extras the descriptions are {0,
     * r, 0}.
     */
    private Pair<String[], int[]> getImageArrays() {
        ContentItem[] items = getContentItemsProvider().getCurrentItem().getContentItems();
        String[] images = new String[items.length];
        int[] description = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            images[i] = items[i].getContentResPath();
            if (items[i].getExtraRes() != null)
                description[i] = items[i].getExtraRes()[0];
        }
        return new Pair<String[], int[]>(images, description);
    }

    /**
     * Unlike openContent, this leaves the adapters' current type and position unchanged.
     */
    private void openCustomFragment(ContentType type, int position) {
        currentContent = type;
        contentFragment = getContentFragment(type, position);
        openFragment(contentFragment, type, position);
    }

    /**
     * Points the shared adapters at the type and position first, then opens a fragment for the
     * drill-down types. MAIN returns to the root instead: every fragment under BACK_STACK_TAG is
     * popped inclusively, the StackState list is cleared to match and the arrows reappear. If no
     * content fragment is open, MAIN does nothing.
     */
    private void openContent(final ContentType type, final int position) {
        L.d(TAG, "openContent, " + type + ", " + position);
        currentContent = type;
        contentAdapters.setCurrent(type).setCurrentPosition(position);
        switch (type) {
            case GAMES:
            case BUILDING_SETS:
            case MOVIE:
            case VIDEOGAME:
            case MOBILE_APPS:
            case LEGOLAND:
                contentFragment = getContentFragment(type, position);
                openFragment(contentFragment, type, position);
                break;
            case MAIN:
                if (contentFragment != null) {
                    contentRootFragment.showArrows(true);
                    getSupportFragmentManager().popBackStack(BACK_STACK_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    backStackStates.clear();
                    contentFragment = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Records the StackState before committing, so the list length matches the number of tagged
     * back stack entries. The same in and out animations are reused for pops, and the pager arrows
     * are hidden while a fragment covers the pager.
     */
    private void openFragment(BaseFragment fragment, ContentType type, int position) {
        backStackStates.add(new StackState(type, position, getNameForFragment(fragment, type, position)));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        final int in = getFadeInAnimation(type);
        final int out = getFadeOutAnimation(type);
        ft.setCustomAnimations(in, out, in, out).addToBackStack(BACK_STACK_TAG);
        addContentFragment(ft, fragment);
        contentRootFragment.showArrows(false);
    }

    /**
     * Subclasses may override this to place the fragment differently, but must commit the
     * transaction here, because openFragment does not commit it.
     */
    protected void addContentFragment(FragmentTransaction ft, BaseFragment fragment) {
        ft.add(getContentContainerId(), fragment).commit();
    }

    /**
     * From the menu pane this first returns to the root, popping any content fragments, and shows
     * the content. It then moves the root pager and remembers the position for back navigation.
     */
    public void selectPage(int position) {
        if (currentPane == MenuStateChangedListener.Pane.MENU) {
            openContent(ContentType.MAIN, position);
            getMenuController().showContent();
        }
        contentRootFragment.setPosition(position);
        tempPosition = position;
    }

    private String getNameForFragment(BaseFragment fragment, ContentType type, int position) {
        return null;
    }

    // content

    public ViewGroup getContentContainer() {
        return (ViewGroup)findViewById(getContentContainerId());
    }

    protected int getContentContainerId() {
        return R.id.main_content_container_layout;
    }

    protected abstract BaseFragment getContentFragment(ContentType type, int position);

    public abstract int getFadeInAnimation(ContentType type);

    public abstract int getFadeOutAnimation(ContentType type);

    public abstract IMenuController getMenuController();

    public abstract PagerFragmentsFactory getContentFragmentsFactory();

    // other activities

    public void startSigFigGame() {
        startActivity(new Intent(this, SigFigActivity.class));
    }

    public void startBrickBustGame() {
        startActivity(new Intent(this, BriskBustActivity.class));
    }

    public void startVideoActivity(int contentRes) {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("video_tag", contentRes);
        startActivity(intent);
    }

    public void startVideoActivity(String link) {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("video_tag", link);
        startActivity(intent);
    }

    /**
     * Passes the index and both arrays as extras, then calls allowContinue(true). onResume, both
     * here and in ImageActivity, resets it to false.
     */
    public void startImageActivity(final int position, final Pair<String[], int[]> arrays) {
        Intent intent = new Intent(this, ImageActivity.class);
        intent.putExtra(ImageActivity.POSITION_TAG, position);
        intent.putExtra(ImageActivity.IMAGES_ARRAY_TAG, arrays.first);
        intent.putExtra(ImageActivity.IMAGES_DESCRIPTION, arrays.second);
        startActivity(intent);
        MusicPlayer.get().allowContinue(true);
    }

    /**
     * Fullscreen hides the root fragment's controls and stops the menu from opening; false undoes
     * both.
     */
    public void onFullscreen(boolean fullscreen) {
        contentRootFragment.hideAll(fullscreen);
        getMenuController().blockOpen(fullscreen);
    }

    /**
     * Keeps the current adapter's position and tempPosition in step with the pager.
     */
    @Override
    public void onPageSelected(int position) {
        L.d(TAG, "onPageSelected = " + position);
        contentAdapters.getCurrentAdapter().setCurrentPosition(position);
        tempPosition = position;
    }

    @Override
    public ContentItemsProvider getContentItemsProvider() {
        return contentAdapters.getCurrentAdapter();
    }

    /**
     * The metadata picks the game; any other value starts nothing.
     */
    private void startGame(ContentItem item) {
        if (item.getMetadata().equals("sig_fig")) {
            startSigFigGame();
        } else if (item.getMetadata().equals("brick_bust")) {
            startBrickBustGame();
        }
    }

    public MenuStateChangedListener.Pane getCurrentPane() {
        return currentPane;
    }

    /**
     * Back navigation started from code: it syncs the stack list and adapters, then pops one
     * fragment transaction.
     */
    public void navigateBack() {
        popBackStack();
        getSupportFragmentManager().popBackStack();
    }

    /**
     * The list is popped before the system back, so the adapters already point at the content that
     * gets revealed.
     */
    @Override
    public void onBackPressed() {
        popBackStack();
        super.onBackPressed();
    }

    /**
     * Undoes one StackState. When one entry is left, the root is revealed, so the MAIN adapter
     * gets back the last pager position and the arrows return. When more are left, the adapter
     * goes back to the type and position of the new last entry; for example, the stack [GAMES@2,
     * MOVIE@0] pops back to GAMES at 2. An empty list is left as it is.
     */
    private void popBackStack() {
        switch (backStackStates.size()) {
            case 0:
                break;
            case 1:
                removeLastInStack();
                contentAdapters.setCurrent(ContentType.MAIN).setCurrentPosition(tempPosition);
                contentRootFragment.showArrows(true);
                break;
            default:
                removeLastInStack();
                contentAdapters.setCurrent(backStackStates.getLast().contentType).setCurrentPosition(backStackStates.getLast().contentPosition);
                break;
        }
    }

    /**
     * Also leaves the menu pane, so the revealed content is visible.
     */
    private void removeLastInStack() {
        backStackStates.removeLast();
        if (currentPane == MenuStateChangedListener.Pane.MENU) {
            getMenuController().showContent();
        }
    }

    @Override
    public boolean isAnimating() {
        return isAnimating;
    }

    @Override
    public void setAnimating(boolean isAnimating) {
        this.isAnimating = isAnimating;
    }

    public boolean isMusicEnabled() {
        return MusicPlayer.get().isMusicEnabled();
    }

    /**
     * Snapshot of the adapter type and position at the time a fragment was opened.
     */
    private class StackState {
        private StackState(ContentType contentType, int contentPosition, String fragmentTag) {
            this.contentType = contentType;
            this.contentPosition = contentPosition;
            this.fragmentTag = fragmentTag;
        }

        ContentType contentType;
        int contentPosition;
        String fragmentTag;
    }
}
