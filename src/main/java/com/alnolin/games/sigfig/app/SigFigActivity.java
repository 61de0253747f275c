/*
 * Hosts the figure-building game. A StepAdapter holds the selected items and the current step, and
 * a fixed map from FragmentsMap supplies one reusable instance of each panel. moveToStep swaps
 * those panels into their containers, then tells every fragment the new step. Saving runs
 * asynchronously through ImageHelper, whose onSave callback either reports the result or, when an
 * address is pending, sends the image by email. Music and click sounds follow a preference flag
 * that outlives the activity, and adapter state survives recreation as JSON under STATE_TAG.
 */
package com.alnolin.games.sigfig.app;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.format.Time;
import android.view.View;

import com.alnolin.R;
import com.alnolin.games.sigfig.adapter.StateProvider;
import com.alnolin.games.sigfig.adapter.StepAdapter;
import com.alnolin.games.sigfig.dialogs.AlertDialogs;
import com.alnolin.games.sigfig.dialogs.SendEmailDialog;
import com.alnolin.games.sigfig.fragments.BaseFragment;
import com.alnolin.games.sigfig.fragments.ColorsFragment;
import com.alnolin.games.sigfig.fragments.DollFragment;
import com.alnolin.games.sigfig.fragments.FinalOptionsFragment;
import com.alnolin.games.sigfig.fragments.HeaderFragment;
import com.alnolin.games.sigfig.fragments.ItemsFragment;
import com.alnolin.games.sigfig.fragments.SceneFragment;
import com.alnolin.games.sigfig.fragments.SceneSelectionFragment;
import com.alnolin.games.sigfig.model.Item;
import com.alnolin.games.sigfig.model.ItemColor;
import com.alnolin.games.sigfig.model.ItemType;
import com.alnolin.games.sigfig.model.StateBundle;
import com.alnolin.games.sigfig.model.ZoomState;
import com.alnolin.games.sigfig.util.ImageHelper;
import com.alnolin.games.sigfig.views.GameLayout;
import com.alnolin.main.common.app.LegoApplication;
import com.alnolin.util.IntentUtil;
import com.alnolin.util.L;
import com.alnolin.util.LocaleUtil;
import com.alnolin.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SigFigActivity extends BaseActivity implements ImageHelper.ImageSavedCallback {

    public static final String TAG = "CharacterActivity";
    public static final String MUSIC_ENABLED_TAG = "SIGFIG_MUSIC";
    public static final String STATE_TAG = "STATE_TAG";
    /**
     * The click sound also plays only while music is enabled, so one flag governs both players.
     */
    MediaPlayer musicPlayer, clickPlayer;
    boolean isMusicEnabled;
    /**
     * Turns true as soon as a capture starts, not when it finishes. While the save is running,
     * isSaved is true but path is still null.
     */
    boolean isSaved;
    /**
     * File path delivered by onSave for the current figure; null before the save completes and
     * after any step change.
     */
    String path;
    /**
     * Address waiting for the current capture, cleared by sendEmailInternal once used.
     */
    String email;
    /**
     * Set and cleared by the animation callbacks. While true, selectOption and moveToStep do
     * nothing.
     */
    boolean isAnimating;
    /**
     * False until the first onResume has restored state and opened step 1.
     */
    boolean isStarted;

    ZoomState zoomState;

    Map<Class<? extends BaseFragment>, BaseFragment> fragments;
    StepAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!((LegoApplication) getApplication()).relaunchIfDead(this)) {
            LocaleUtil.checkLocale(getApplicationContext());
            L.d(TAG, "onCreate");
            init(savedInstanceState);
        }
    }

    private void init(Bundle savedInstanceState) {
        setContentView(new GameLayout(this));
        initSounds();

        adapter = new StepAdapter();
        // These instances live as long as the activity, so every add, remove and getFragment call
        // works on the same objects.
        fragments = FragmentsMap.createFragmentsMap();
        if (savedInstanceState != null) {
            // A recreated activity takes its selections back from the JSON that
            // onSaveInstanceState wrote.
            adapter = StateBundle.fromJSON(savedInstanceState.getString(STATE_TAG));
        } else {
            adapter = new StepAdapter();
        }

        // Header, doll and items panels go into one transaction with a single commit. The scene
        // and the other panels of the items area arrive later through moveToStep.
        FragmentTransaction transaction = addFragment(HeaderFragment.class);
        addFragment(DollFragment.class, transaction);
        addFragment(ItemsFragment.class, transaction).commit();
    }

    private void restoreState() {
        L.d(TAG, "restoreState");
        // Doll item types are put on the doll. Any other type is treated as the scene, and only
        // its resource id is used.
        for (Map.Entry<ItemType, Item> item : adapter.getSelectedOptions().entrySet()) {
            L.d(TAG, item.getValue().toString());
            if (item.getKey().isDollItem()) {
                getFragment(DollFragment.class).setItem(item.getValue());
            } else {
                getFragment(SceneFragment.class).setSceneResource(item.getValue().getItemResourceId());
            }
        }
    }

    private void initSounds() {
        musicPlayer = MediaPlayer.create(this, R.raw.sigfig_music);
        musicPlayer.setLooping(true);
        clickPlayer = MediaPlayer.create(this, R.raw.sigfig_click);
        isMusicEnabled = SharedPrefsUtil.getBoolean(getApplicationContext(), MUSIC_ENABLED_TAG, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        L.d(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        L.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing was created when the application relaunched itself instead.
        if (musicPlayer != null) {
            musicPlayer.release();
            clickPlayer.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.d(TAG, "onResume");
        if (isMusicEnabled()) {
            playMusicInternal();
        }
        // The first resume pushes the saved selections into the fragments and drops any
        // SceneFragment the system re-created under its class-name tag. It then starts again from
        // step 1; later resumes only restart the music.
        if (!isStarted) {
            restoreState();
            Fragment f = getSupportFragmentManager().findFragmentByTag(SceneFragment.class.getName());
            if (f != null) {
                getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
            }
            moveToStep(1);
            isStarted = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        L.d(TAG, "onPause");
        muteMusicInternal();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the adapter is saved; the fragments are refilled from it by restoreState on the
        // first resume.
        outState.putString(STATE_TAG, StateBundle.toJSON(adapter).toString());
    }

    public StateProvider getStateProvider() {
        return adapter;
    }

    public void selectOption(Item item) {
        if (!isAnimating) {
            playClickSound();
            selectOptionInternal(item);
        }
    }

    private void selectOptionInternal(Item item) {
        if (item.type == ItemType.SCENE) {
            adapter.selectOption(item);
            getFragment(SceneFragment.class).setBackground(item);
        } else {
            // A color swatch has no item path but a real color, so it recolors the last selected
            // item instead of becoming a new selection. In both branches the doll is redrawn with
            // adapter.getLastItem().
            if ((item.getItemPath() == null) && (item.getColor() != ItemColor.NOCOLOR)) {
                adapter.getLastItem().setColor(item.getColor());
            } else {
                adapter.selectOption(item);
            }
            getFragment(DollFragment.class).setItem(adapter.getLastItem());
        }
    }

    public void moveToStep(int stateId) {
        if (!isAnimating) {
            List<Class<? extends BaseFragment>> fragmentsToReset = new ArrayList<>();
            List<Class<? extends BaseFragment>> fragmentsToRemove = new ArrayList<>();
            // Removals are committed in one transaction before the adds are committed in a second.
            // A panel in both lists, such as ItemsFragment, is therefore taken out first and then
            // placed back. Adds use replace, so each added panel also displaces whatever sits in
            // its container.
            adapter.moveToStep(stateId);
            switch (adapter.getCurrentStep()) {
                case FINISH:
                    // The scene is added only if it is missing, so reaching the end from the scene
                    // step keeps the scene already shown.
                    if (!getFragment(SceneFragment.class).isAdded()) {
                        fragmentsToReset.add(SceneFragment.class);
                    }
                    fragmentsToReset.add(FinalOptionsFragment.class);
                    break;
                case SCENE:
                    fragmentsToReset.add(SceneFragment.class);
                    fragmentsToReset.add(SceneSelectionFragment.class);
                    break;
                default:
                    // Moving between item steps refreshes the items panel. Coming back from scene
                    // selection or final options puts the items panel back into the shared
                    // container and takes the scene away.
                    if (getFragment(ItemsFragment.class).isAdded() || getFragment(ColorsFragment.class).isAdded()) {
                        fragmentsToRemove.add(ItemsFragment.class);
                        fragmentsToReset.add(ItemsFragment.class);
                    } else if (getFragment(SceneSelectionFragment.class).isAdded() || getFragment(FinalOptionsFragment.class).isAdded()) {
                        fragmentsToReset.add(ItemsFragment.class);
                        fragmentsToRemove.add(SceneFragment.class);
                    }
                    break;
            }

            FragmentTransaction ft = null;

            if (fragmentsToRemove.size() > 0) {
                for (Class<? extends BaseFragment> fragment : fragmentsToRemove) {
                    ft = removeFragment(fragment, ft);
                }
            }

            if (ft != null) {
                ft.commit();
            }

            ft = null;
            if (fragmentsToReset.size() > 0) {
                for (Class<? extends BaseFragment> fragment : fragmentsToReset) {
                    ft = addFragment(fragment, ft);
                }
            }

            if (ft != null) {
                ft.commit();
            }

            // Every fragment, attached or not, gets the new step. The old capture is dropped
            // because the figure may now differ, so the next download saves again.
            resetFragments();
            path = null;
            isSaved = false;
        }
    }

    public String saveScreenCapture() {
        Time now = new Time();
        now.setToNow();
        // The label is "SigFig " followed by the current time in format2445's compact form. The
        // capture draws the doll view over the current scene resource.
        String label = "SigFig " + now.format2445();
        View targetView = getFragment(DollFragment.class).getDollView();
        int res = getFragment(SceneFragment.class).getSceneResource();
        ImageHelper.saveToGalleryAsync(targetView, res, label, getResources().getString(R.string.sigfig_image_result_description), this);
        // Set before the async save ends, so pressing download during a save shows the
        // already-downloaded alert instead of starting a second capture.
        isSaved = true;
        return label;
    }

    @Override
    public void onSave(String path) {
        this.path = path;
        // A failed save clears isSaved so that the next download or email tries again.
        if (path == null) {
            AlertDialogs.showImageSaveErrorDialog(this);
            isSaved = false;
        } else if (email != null) {
            sendEmailInternal(getEmailIntent(path));
        } else {
            AlertDialogs.showImageSavedDialog(this);
        }
    }

    public void sendToFriend() {
        playClickSound();
        SendEmailDialog.show(this);
    }

    public void download() {
        playClickSound();
        if (isSaved) {
            AlertDialogs.alreadyDownloadedAlert(this);
        } else {
            saveScreenCapture();
        }
    }

    public void sendEmail(String email) {
        this.email = email;
        // If no image exists yet, or it is still being saved, the email is sent from onSave after
        // the capture completes.
        if (!isSaved) {
            saveScreenCapture();
        } else if (path != null) {
            sendEmailInternal(getEmailIntent(path));
        }
    }

    private void sendEmailInternal(Intent intent) {
        // Any failure to start the email activity, such as no app to handle it, shows an error
        // dialog instead. The address is used once, so a later download only saves.
        email = null;
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            AlertDialogs.showEmailErrorDialog(this);
        }
    }

    private Intent getEmailIntent(String path) {
        return IntentUtil.getEmailIntentWithAttachments(this.email, "subject", "image/jpg", path);
    }

    public void onAnimationStart() {
        isAnimating = true;
    }

    public void onAnimationEnd() {
        isAnimating = false;
    }

    public void zoomIn() {
    }

    public void zoomOut() {
    }

    public void playMusic() {
        isMusicEnabled = true;
        SharedPrefsUtil.putBoolean(getApplicationContext(), MUSIC_ENABLED_TAG, true);
        playMusicInternal();
    }

    public void muteMusic() {
        // The pause has to run before the flag clears, because muteMusicInternal pauses only while
        // music is enabled.
        SharedPrefsUtil.putBoolean(getApplicationContext(), MUSIC_ENABLED_TAG, false);
        muteMusicInternal();
        isMusicEnabled = false;
    }

    public void playClickSound() {
        if (isMusicEnabled) {
            clickPlayer.start();
        }
    }

    public boolean isMusicEnabled() {
        return isMusicEnabled;
    }

    private void resetFragments() {
        for (BaseFragment fragment : fragments.values()) {
            fragment.reset(adapter.getCurrentStep());
        }
    }

    @Override
    public <T> T getFragment(Class<T> clazz) {
        // Unchecked cast of the shared instance from the map. The result is null for any class not
        // in FragmentsMap.LIST.
        return (T) fragments.get(clazz);
    }

    public ZoomState getZoomState() {
        return zoomState;
    }

    public void setZoomState(ZoomState zoomState) {
        this.zoomState = zoomState;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    private void playMusicInternal() {
        musicPlayer.start();
    }

    private void muteMusicInternal() {
        // Pausing is skipped when music is disabled, since playMusicInternal never started the
        // player in that case.
        if (isMusicEnabled) {
            musicPlayer.pause();
        }
    }

    public void reset(Class<? extends BaseFragment> fragment) {
        L.d(TAG, "reset" + fragment.getSimpleName());
        // Re-adds one fragment in its own transaction, with the same fade animations and container
        // rules as moveToStep.
        addFragment(fragment).commit();
    }



    private FragmentTransaction addFragment(Class<? extends BaseFragment> fragment) {
        return addFragment(fragment, null);
    }

    private FragmentTransaction removeFragment(Class<? extends BaseFragment> fragment) {
        return removeFragment(fragment, null);
    }

    private FragmentTransaction addFragment(Class<? extends BaseFragment> clazz, FragmentTransaction transaction) {
        L.d(TAG, "add" + clazz.getSimpleName());
        transaction = transaction == null ? getFragmentTransaction() : transaction;
        // The tag is the class name, which is what onResume searches for. getContainerId routes
        // colors, scene selection and final options into the items container.
        return transaction.replace(FragmentsMap.getContainerId(clazz), getFragment(clazz), clazz.getName());
    }

    private FragmentTransaction removeFragment(Class<? extends BaseFragment> fragment, FragmentTransaction transaction) {
        transaction = transaction == null ? getFragmentTransaction() : transaction;
        L.d(TAG, "removeFragment, " + fragment.getSimpleName());
        return transaction.remove(getFragment(fragment));
    }

    private FragmentTransaction getFragmentTransaction() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Every transaction built here fades incoming panels in after a delay and fades outgoing
        // ones out.
        ft.setCustomAnimations(R.anim.sigfig_fade_in_delayed, R.anim.sigfig_fade_out);
        return ft;
    }
}
