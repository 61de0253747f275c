/*
 * Plays SigFig in landscape, from the main screen's games entry through each step to the finish
 * screen, then saves and sends the picture. openGame builds the activity from the intent the main
 * screen starts, and every interaction goes through settle, which waits for AsyncHelper's executor
 * while running the main looper, so work done off the UI thread and handed back has landed before
 * assertions. Helpers read the state provider for the current step and chosen items, reach into
 * DollView's private layer map, and find views by type inside the header and item panels. The
 * controller is kept so one test can recreate the activity.
 */
package com.alnolin.sigfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolin.AppTestSupport;
import com.alnolin.R;
import com.alnolin.games.sigfig.app.SigFigActivity;
import com.alnolin.games.sigfig.dialogs.AlertDialogFragment;
import com.alnolin.games.sigfig.dialogs.SendEmailDialog;
import com.alnolin.games.sigfig.fragments.DollFragment;
import com.alnolin.games.sigfig.fragments.SceneFragment;
import com.alnolin.games.sigfig.model.Item;
import com.alnolin.games.sigfig.model.ItemColor;
import com.alnolin.games.sigfig.model.ItemType;
import com.alnolin.games.sigfig.model.Step;
import com.alnolin.games.sigfig.views.DollView;
import com.alnolin.games.sigfig.views.IndicatorsView;
import com.alnolin.games.sigfig.views.ItemView;
import com.alnolin.games.sigfig.views.TouchHandleContainer;
import com.alnolin.main.phone.app.MainScreenActivity;
import com.alnolin.util.AsyncHelper;
import com.alnolin.util.SharedPrefsUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs G1 to G6: SigFig opened from the games tile of the main screen, once the splash has opened the expansion. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SigFigGameTest extends AppTestSupport {

    /**
     * Kept so g6 can recreate the activity; game is then read from it again.
     */
    private ActivityController<SigFigActivity> controller;
    private SigFigActivity game;

    /** Launcher, splash, main screen, games tile: the game is built from the intent the main screen starts. */
    private void openGame() throws Exception {
        MainScreenActivity main = openMainScreen(MainScreenActivity.class);
        main.startSigFigGame();
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(SigFigActivity.class, intent).setup();
        game = controller.get();
        settle();
    }

    /** Lets the game's worker thread finish, running the main looper for what it hands back, then runs the looper past the animations. */
    private void settle() throws Exception {
        // Two rounds are run because work the looper handles in the first round can queue more
        // work on the executor.
        for (int i = 0; i < 2; i++) {
            // An empty task is submitted behind the game's work, and the main looper keeps running
            // while it waits, so results the worker posts back are handled meanwhile.
            Future<?> done = AsyncHelper.EXECUTOR.submit(() -> { });
            while (!done.isDone()) {
                shadowOf(Looper.getMainLooper()).idle();
                // The short sleep leaves the worker thread time between looper passes.
                Thread.sleep(5);
            }
            idle(1000);
        }
    }

    private void click(View view) throws Exception {
        view.performClick();
        settle();
    }

    private void clickId(int id) throws Exception {
        click(game.findViewById(id));
    }

    private void dot(Step step) throws Exception {
        IndicatorsView dots = find(game.findViewById(R.id.sigfig_header), IndicatorsView.class);
        // The dots are numbered from step 1, so step n is child n - 1.
        click(dots.getChildAt(step.step - 1));
    }

    private GridView grid() {
        return find(game.findViewById(R.id.sigfig_items), GridView.class);
    }

    /** Taps the grid cell at this adapter position, scrolled into view. */
    private View tapCell(int position) throws Exception {
        GridView grid = grid();
        // setSelection scrolls the cell into view, after which its child index is the position
        // minus the first visible one.
        grid.setSelection(position);
        idle(100);
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        grid.performItemClick(cell, position, position);
        settle();
        return cell;
    }

    private Step step() {
        return game.getStateProvider().getCurrentStep();
    }

    private Item chosen(ItemType type) {
        return game.getStateProvider().getSelectedOptions().get(type);
    }

    @SuppressWarnings("unchecked")
    private ImageView layer(ItemType type) throws Exception {
        // DollView keeps one ImageView per item type in its private options map; whether a layer
        // has a drawable shows whether that item is drawn on the figure.
        Field options = DollView.class.getDeclaredField("options");
        options.setAccessible(true);
        return ((Map<ItemType, ImageView>) options.get(game.getFragment(DollFragment.class).getDollView())).get(type);
    }

    private static <T> T find(View root, Class<T> type) {
        // Depth-first search returning the root itself or its first matching descendant in child
        // order, or null when nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private File[] savedPictures() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "lego/sigfig");
        File[] files = dir.listFiles();
        // listFiles gives null when the folder does not exist yet, which counts as no saved
        // pictures.
        return files == null ? new File[0] : files;
    }

    private String shownAlert() {
        AlertDialogFragment alert = (AlertDialogFragment) game.getSupportFragmentManager().findFragmentByTag(AlertDialogFragment.class.getName());
        AlertDialog dialog = (AlertDialog) alert.getDialog();
        assertTrue(dialog.isShowing());
        // Fails unless the alert is showing, then returns the text of its message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void toFinish() throws Exception {
        // Cell 1 of the scene step picks the first scene, and the right arrow then moves on to the
        // finish step.
        dot(Step.SCENE);
        tapCell(1);
        clickId(R.id.sigfig_arrow_right);
        assertEquals(Step.FINISH, step());
    }

    private static boolean isJpeg(File file) throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            // A JPEG file starts with the bytes FF D8, so the first two bytes are enough to tell a
            // JPEG from a PNG.
            return in.read() == 0xFF && in.read() == 0xD8;
        }
    }

    @Test
    public void g1BuildsTheFigureStepByStep() throws Exception {
        openGame();
        // The game opens on the eyes step.
        assertEquals(Step.EYES, step());

        tapCell(5);
        assertEquals("eyes-02.png", chosen(ItemType.EYES).getItemPath());
        assertNotNull(layer(ItemType.EYES).getDrawable());

        clickId(R.id.sigfig_arrow_right);
        assertEquals(Step.EYEBROWS, step());
        tapCell(3);
        assertEquals("eyebrows-00.png", chosen(ItemType.EYEBROWS).getItemPath());
        assertNotNull(layer(ItemType.EYEBROWS).getDrawable());

        // The last cell is the clear item, whose path is null; choosing it clears both the chosen
        // item's path and the layer's drawable.
        int clearCell = grid().getCount() - 1;
        assertNull(((ItemView) tapCell(clearCell)).getItem().getItemPath());
        assertNull(chosen(ItemType.EYEBROWS).getItemPath());
        assertNull(layer(ItemType.EYEBROWS).getDrawable());

        dot(Step.ACCESSORIES);
        assertEquals(Step.ACCESSORIES, step());
        // The accessories grid must hold 3 + 13 + 7 + 1 = 24 cells.
        assertEquals(3 + 13 + 7 + 1, grid().getCount());
        // The left arrow goes back one step, to pants.
        clickId(R.id.sigfig_arrow_left);
        assertEquals(Step.PANTS, step());
    }

    @Test
    public void g2RecoloursHairInTheColourPanel() throws Exception {
        openGame();
        dot(Step.HAIR);
        // Choosing cell 3 on the hair step picks hair in colour 0 and opens the colour panel over
        // the items.
        tapCell(3);
        assertEquals("hair-00-color-0.png", chosen(ItemType.HAIR).getItemPath());
        TouchHandleContainer panel = find(game.findViewById(R.id.sigfig_items), TouchHandleContainer.class);
        assertNotNull(panel);

        GridView colours = (GridView) panel.findViewById(R.id.colors_grid);
        // A colour's id is both its child index and its position in the colour grid.
        colours.performItemClick(colours.getChildAt(ItemColor.BLUE.id), ItemColor.BLUE.id, ItemColor.BLUE.id);
        settle();
        assertEquals(ItemColor.BLUE, chosen(ItemType.HAIR).getColor());
        assertNotNull(layer(ItemType.HAIR).getDrawable());

        long now = SystemClock.uptimeMillis();
        // A tap two pixels in from the panel's top right corner closes it.
        float x = panel.getWidth() - 2;
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 2, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 2, 0));
        settle();
        assertNull(find(game.findViewById(R.id.sigfig_items), TouchHandleContainer.class));
        // Once closed, cell 3 of the grid carries the newly chosen colour in its item path.
        assertEquals("hair-00-color-3.png", ((ItemView) grid().getChildAt(3)).getItem().getItemPath());
    }

    @Test
    public void g3ChoosesASceneThenTheFinishScreen() throws Exception {
        openGame();
        toFinish();
        SceneFragment scene = game.getFragment(SceneFragment.class);
        // The first scene's drawable is shown in the scene fragment's image, and the finish screen
        // offers its download and send buttons.
        assertEquals(R.drawable.sigfig_scene_01, scene.getSceneResource());
        assertNotNull(find(scene.getView(), ImageView.class).getDrawable());
        assertNotNull(game.findViewById(R.id.btn_download));
        assertNotNull(game.findViewById(R.id.btn_send_to_friend));

    }

    @Test
    public void g3LeavingTheSceneStepWhileItsSceneDecodesIsSafe() throws Exception {
        openGame();
        dot(Step.SCENE);
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught errors from any thread are collected instead of ending the run, and the
        // previous handler is put back in finally.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            // The latch holds the executor busy with a task queued ahead of the scene decode, so
            // the scene is still waiting when the step changes.
            CountDownLatch hold = new CountDownLatch(1);
            AsyncHelper.EXECUTOR.execute(() -> {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
            // Cell 2 queues a scene decode, and tapping the eyes dot then removes the scene
            // fragment before that decode can run.
            grid().performItemClick(grid().getChildAt(2), 2, 2);
            IndicatorsView dots = find(game.findViewById(R.id.sigfig_header), IndicatorsView.class);
            dots.getChildAt(Step.EYES.step - 1).performClick();
            idle(1000);
            assertFalse(game.getFragment(SceneFragment.class).isAdded());
            // Releasing the latch lets the decode finish after its fragment is gone; the step must
            // stay on eyes and no error may be thrown.
            hold.countDown();
            settle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(Step.EYES, step());
        assertTrue(crashes.isEmpty());
    }

    @Test
    public void g4DownloadSavesTheFigureOnItsScene() throws Exception {
        openGame();
        toFinish();
        clickId(R.id.btn_download);
        File[] saved = savedPictures();
        // Exactly one JPEG file is saved, as wide as the screen in pixels.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertTrue(isJpeg(saved[0]));
        assertEquals(game.getResources().getDisplayMetrics().widthPixels, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals(game.getString(R.string.sigfig_picture_saved), shownAlert());

        ((DialogFragment) game.getSupportFragmentManager().findFragmentByTag(AlertDialogFragment.class.getName())).dismiss();
        // A second download of the same figure and scene adds no file but still reports the
        // picture saved.
        clickId(R.id.btn_download);
        assertEquals(1, savedPictures().length);
        assertEquals(game.getString(R.string.sigfig_picture_saved), shownAlert());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w480dp-h320dp-land-mdpi")
    public void g4SavesASceneThatAlreadyHasTheScreenSize() throws Exception {
        // With native graphics and a 480 by 320 dp mdpi screen, the scene already has the screen's
        // size, and saving it must still work.
        openGame();
        toFinish();
        clickId(R.id.btn_download);
        assertEquals(1, savedPictures().length);
        assertEquals(game.getString(R.string.sigfig_picture_saved), shownAlert());
    }

    @Test
    public void g4AFailedSaveShowsTheErrorDialog() throws Exception {
        openGame();
        toFinish();
        // A plain file is made where the pictures folder belongs, so the folder cannot be created
        // and the download shows the failed alert.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "lego/sigfig");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        clickId(R.id.btn_download);
        assertEquals(game.getString(R.string.state_failed), shownAlert());
    }

    @Test
    public void g5SendsThePictureToAFriend() throws Exception {
        openGame();
        toFinish();
        clickId(R.id.btn_send_to_friend);
        SendEmailDialog dialog = (SendEmailDialog) game.getSupportFragmentManager().findFragmentByTag(SendEmailDialog.class.getName());
        ((TextView) dialog.getView().findViewById(R.id.editable_field)).setText("friend@example.com");
        // Confirming the dialog saves the picture and starts an ACTION_SEND intent carrying the
        // typed address and the saved file's Uri.
        click(dialog.getView().findViewById(R.id.ok));

        Intent send = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("friend@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(savedPictures()[0].getPath(), picture.getPath());

        // The address is used once: another scene's Download only saves and shows the saved dialog.
        dot(Step.SCENE);
        tapCell(2);
        clickId(R.id.sigfig_arrow_right);
        clickId(R.id.btn_download);
        // Each scene's picture is saved to its own file, so there are now two, and no send intent
        // follows.
        assertEquals(2, savedPictures().length);
        assertEquals(game.getString(R.string.sigfig_picture_saved), shownAlert());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void g6MusicHomeAndRecreation() throws Exception {
        openGame();
        // Cell 4 is chosen before recreation so the choice can be checked to survive it.
        tapCell(4);
        clickId(R.id.button_sound);
        assertFalse(SharedPrefsUtil.getBoolean(game, SigFigActivity.MUSIC_ENABLED_TAG, true));

        // The private musicPlayer field is read so the old player can be checked after recreate.
        Field music = SigFigActivity.class.getDeclaredField("musicPlayer");
        music.setAccessible(true);
        MediaPlayer oldMusic = (MediaPlayer) music.get(game);
        controller.recreate();
        // Recreation must release the old MediaPlayer, leaving it in END, while the new activity
        // keeps music off and the chosen eyes.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(oldMusic).getState());
        game = controller.get();
        settle();
        assertFalse(game.isMusicEnabled());
        assertEquals("eyes-01.png", chosen(ItemType.EYES).getItemPath());
        clickId(R.id.button_sound);
        // The default of false means this passes only when true was saved.
        assertTrue(SharedPrefsUtil.getBoolean(game, SigFigActivity.MUSIC_ENABLED_TAG, false));

        // Home finishes the game.
        clickId(R.id.button_home);
        assertTrue(game.isFinishing());
    }
}
