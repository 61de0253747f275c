/*
 * Drives the phone main screen under Robolectric the way a user would: each test opens the app
 * through openMainScreen, then taps controls, list tiles and menu rows, swipes across the window,
 * and reads back the page index, the header text of the view on top and the intents the activity
 * started. The shared field main holds the activity under test, and tap, shown, pager and string
 * all read it, so openMainScreen must run first in every test. After each interaction the helpers
 * idle the looper for a second so animations and posted work finish before anything is asserted. A
 * @Before step replaces the MusicPlayer singleton so sound state cannot leak between tests.
 */
package com.alnolin.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alnolin.AppTestSupport;
import com.alnolin.R;
import com.alnolin.games.briskbust.BriskBustActivity;
import com.alnolin.games.sigfig.app.SigFigActivity;
import com.alnolin.main.common.adapters.ContentPagesAdapter;
import com.alnolin.main.common.app.ImageActivity;
import com.alnolin.main.common.app.StartActivity;
import com.alnolin.main.common.app.VideoActivity;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.common.music.MusicPlayer;
import com.alnolin.main.phone.app.MainScreenActivity;
import com.alnolin.main.phone.model.PhoneContent;
import com.alnolin.util.SharedPrefsUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import sun.misc.Unsafe;

/** Jobs M1 to M11 on a phone: the app opened from its launcher, driven through the phone main screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneMainScreenTest extends AppTestSupport {

    /**
     * Set by openMainScreen at the start of each test and replaced in m10 when the restarted main
     * screen is built; it is null until then, so every helper below needs openMainScreen called
     * first.
     */
    private MainScreenActivity main;

    /**
     * MusicPlayer's one instance is made with the application of the first test that loads it, and
     * Robolectric keeps it for the tests after; each test here gets its own, as a new process would.
     */
    @Before
    public void newMusicPlayer() throws Exception {
        // The private no-argument constructor is opened so a fresh player can be built here.
        Constructor<MusicPlayer> constructor = MusicPlayer.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        // Unsafe is reached through its private theUnsafe field because Unsafe.getUnsafe rejects
        // callers outside the boot class path; putObject then writes the static field directly,
        // which plain Field.set can refuse when the field is final.
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        Field instance = MusicPlayer.class.getDeclaredField("instance");
        // staticFieldBase and staticFieldOffset locate the static slot of instance, so the new
        // object replaces the one cached by an earlier test.
        unsafe.putObject(unsafe.staticFieldBase(instance), unsafe.staticFieldOffset(instance), constructor.newInstance());
    }

    /** The splash runs its timers and starts the phone main screen, which is then built from that intent. */
    private void openMainScreen() throws Exception {
        main = openMainScreen(MainScreenActivity.class);
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        // Advancing the clock a second lets the click's paging animation and any posted runnables
        // finish before the caller asserts.
        idle(1000);
    }

    private ViewPager pager() {
        return (ViewPager) main.findViewById(R.id.main_content_pager);
    }

    private int page() {
        // getRealPosition maps the pager's raw item index to a section index, so paging right from
        // the last section reads back as 0; m1 expects the fifth right tap to give 5 % 5 = 0.
        return ((ContentPagesAdapter) pager().getAdapter()).getRealPosition(pager().getCurrentItem());
    }

    /** The view of the pager's current page (the adapter hands back the page it already holds). */
    private static View pageInView(ViewPager pager) {
        // This also works for ImageActivity's pager in m5, since any adapter that hands back
        // Fragments will do; getView is null until that fragment has built its view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** The sub-section opened over the pager, or else the page in view. */
    private View shown() {
        ViewGroup container = main.getContentContainer();
        // The last child is drawn on top: a sub-section opened from a tile is added after the
        // pager, so when the pager itself is last, nothing is open over it.
        View top = container.getChildAt(container.getChildCount() - 1);
        return top == pager() ? pageInView(pager()) : top;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the image of the tile at this position of the list on screen. */
    private void tapTile(int position) {
        ListView list = (ListView) shown().findViewById(R.id.main_content_viewgroup);
        // getChildAt counts only the rows on screen, so the adapter position is shifted by the
        // first visible one: position 3 with first visible 1 taps child 2. A tile scrolled off
        // screen gives null and the call throws.
        list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.content_item_image).performClick();
        idle(1000);
    }

    private Intent nextStarted() {
        // Each call takes one intent off the shadow application's queue, so two calls in a row
        // return successive starts, and null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void swipe(float fromX, float toX) {
        View decor = main.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        // The whole gesture runs along one line at 80% of the window height.
        float y = decor.getHeight() * 0.8f;
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // Ten moves, 20 ms apart, step evenly from fromX to toX; from 0.8 to 0.1 of a 480 px wide
        // window each step moves 33.6 px left, which the pager and the menu take as a swipe in the
        // tests here.
        for (int i = 1; i <= 10; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y, 0));
        }
        // The up event lands at toX 220 ms after the down, 20 ms after the last move.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, toX, y, 0));
        idle(1000);
    }

    private static boolean highlighted(ListView menuList, int position) {
        // The row's background reports its current drawable states, and the row counts as
        // highlighted only when state_selected is among them; position is an on-screen child
        // index, so the row must be visible.
        for (int state : menuList.getChildAt(position).getBackground().getState()) {
            if (state == android.R.attr.state_selected) {
                return true;
            }
        }
        return false;
    }

    private String string(int res) {
        return main.getString(res);
    }

    @Test
    public void m1_pagesThroughTheFiveSectionsByArrowsAndSwipe() throws Exception {
        openMainScreen();
        // Section titles in pager order, so titles[i % 5] is the header expected after i right
        // taps.
        int[] titles = {R.string.menu_movie, R.string.menu_videogame, R.string.menu_building_sets, R.string.menu_games, R.string.menu_mobile_apps};
        assertEquals(string(titles[0]), text(shown(), R.id.content_header_text));

        // Five right taps walk through 1, 2, 3 and 4 and then wrap to 0, and the content items
        // provider must follow the pager at every step.
        for (int i = 1; i <= 5; i++) {
            tap(R.id.main_content_controls_right);
            assertEquals(i % 5, page());
            assertEquals(i % 5, main.getContentItemsProvider().getCurrentPosition());
            assertEquals(string(titles[i % 5]), text(shown(), R.id.content_header_text));
        }
        // One left tap from section 0 wraps back to the last section, 4.
        tap(R.id.main_content_controls_left);
        assertEquals(4, page());

        int width = main.getWindow().getDecorView().getWidth();
        // A right-to-left swipe moves on from 4 and wraps to 0; the left-to-right swipe returns to
        // 4.
        swipe(width * 0.8f, width * 0.1f);
        assertEquals(0, page());
        swipe(width * 0.1f, width * 0.8f);
        assertEquals(4, page());
        assertEquals(string(titles[4]), text(shown(), R.id.content_header_text));
    }

    @Test
    public void m2_menuChoosesASectionAndItsHighlightFollowsThePage() throws Exception {
        openMainScreen();
        ListView menuList = (ListView) main.findViewById(R.id.main_menu_list);

        // Opening the menu hides the content, and the row of the current section, 0, starts
        // highlighted.
        tap(R.id.main_content_controls_menu);
        assertFalse(main.getMenuController().isContentShowing());
        assertTrue(highlighted(menuList, 0));

        // Choosing row 2 closes the menu and pages straight to section 2.
        menuList.performItemClick(menuList.getChildAt(2), 2, 2);
        idle(1000);
        assertTrue(main.getMenuController().isContentShowing());
        assertEquals(2, page());
        assertEquals(string(R.string.menu_building_sets), text(shown(), R.id.content_header_text));

        // One right tap moves to section 3, so on reopening the menu the highlight must have moved
        // from row 2 to row 3.
        tap(R.id.main_content_controls_right);
        tap(R.id.main_content_controls_menu);
        assertTrue(highlighted(menuList, 3));
        assertFalse(highlighted(menuList, 2));
    }

    @Test
    public void m3_opensASubSectionAndGoesBack() throws Exception {
        openMainScreen();
        View movie = shown();

        // Tile 1 of the first section opens its characters sub-section over the pager, and the
        // paging arrows are hidden while it shows.
        tapTile(1);
        View characters = shown();
        assertEquals(string(R.string.content_movie_item_characters), text(characters, R.id.content_header_text));
        assertEquals(9, ((ListView) characters.findViewById(R.id.main_content_viewgroup)).getAdapter().getCount());
        assertEquals(View.VISIBLE, characters.findViewById(R.id.content_back_btn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_content_controls_arrows).getVisibility());

        // Back is tapped on the holder around the button; shown() must then return the very same
        // page view as before, so going back removes the sub-section rather than rebuilding the
        // page, and the provider returns to ContentType.MAIN.
        characters.findViewById(R.id.content_back_btn_holder).performClick();
        idle(1000);
        assertEquals(movie, shown());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_content_controls_arrows).getVisibility());
        assertEquals(ContentType.MAIN, main.getContentItemsProvider().getCurrentType());
    }

    @Test
    public void m4_readsATextTileInTheContentDialog() throws Exception {
        openMainScreen();

        tapTile(0);
        // Tile 0 of the first section is a text tile, so it opens the content dialog, found here
        // by its fragment tag, instead of a sub-section.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ShowContentDialog");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(string(R.string.content_overview), text(dialog.getView(), R.id.content_item_title));
        assertEquals(string(R.string.content_movie_overview), text(dialog.getView(), R.id.content_item_description));

        // Tapping the dialog's image closes it: its tag is no longer registered and no animation
        // is left running.
        dialog.getView().findViewById(R.id.content_item_image).performClick();
        idle(1000);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ShowContentDialog"));
        assertFalse(main.isAnimating());
    }

    @Test
    public void m5_imagesPageFullScreenWithTheirDescriptions() throws Exception {
        openMainScreen();
        // Section 1, tile 0 opens an image list whose tile 1 starts ImageActivity; Robolectric
        // only records that start, so the test builds the activity itself from the recorded
        // intent.
        tap(R.id.main_content_controls_right);
        tapTile(0);
        tapTile(1);

        Intent intent = nextStarted();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        ImageActivity images = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        idle(1000);
        ViewPager imagePager = (ViewPager) images.findViewById(R.id.main_content_pager);
        // The image pager opens at the tapped tile's index, 1, showing the second description; the
        // right control then moves it to index 2 and the third.
        assertEquals(1, imagePager.getCurrentItem());
        assertEquals(images.getString(R.string.content_images_description_2), text(pageInView(imagePager), R.id.content_image_description));

        images.findViewById(R.id.content_images_right).performClick();
        idle(1000);
        assertEquals(2, imagePager.getCurrentItem());
        assertEquals(images.getString(R.string.content_images_description_3), text(pageInView(imagePager), R.id.content_image_description));

        images.findViewById(R.id.content_images_close).performClick();
        assertTrue(images.isFinishing());
    }

    @Test
    public void m6_playsTheVideogameTrailerInVideoActivity() throws Exception {
        openMainScreen();
        tap(R.id.main_content_controls_right);
        tapTile(1);

        Intent intent = nextStarted();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // The expected path is read from the content model, from the second tile of the videogame
        // section.
        String trailer = PhoneContent.INSTANCE.videogame.getContentItems()[1].getVideoItem().getVideoUrl();
        assertEquals(trailer, intent.getStringExtra(VideoActivity.VIDEO_TAG));

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video_view));
        assertEquals(trailer, player.getVideoPath());
        View foreground = video.findViewById(R.id.video_foreground);
        // Until the player reports that it is prepared, the foreground stays up with its progress
        // bar.
        assertEquals(View.VISIBLE, foreground.findViewById(R.id.video_progressbar).getVisibility());

        // Robolectric's video view never prepares by itself, so the listener is fired by hand with
        // a null player; the activity must then hide the foreground and start playback, and finish
        // once playback completes.
        player.getOnPreparedListener().onPrepared(null);
        idle(100);
        assertEquals(View.GONE, foreground.getVisibility());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        player.getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
    }

    @Test
    public void m6_anEmptyMovieVideoListStillOpens() throws Exception {
        openMainScreen();
        // The movie video list is emptied before tile 3 is tapped; the sub-section must still open
        // with its header and an adapter of zero items.
        PhoneContent.INSTANCE.movieVideos.setContentItems(new ContentItem[0]);
        tapTile(3);
        assertEquals(string(R.string.content_movie_item_videos), text(shown(), R.id.content_header_text));
        assertEquals(0, ((ListView) shown().findViewById(R.id.main_content_viewgroup)).getAdapter().getCount());
    }

    @Test
    public void m7_buildingSetPageShowsNumberDescriptionAndVideo() throws Exception {
        openMainScreen();
        // Two right taps reach section 2, whose tile 0 opens a building-set page; the set has a
        // video item, so its video image is visible.
        tap(R.id.main_content_controls_right);
        tap(R.id.main_content_controls_right);
        tapTile(0);

        View set = shown();
        assertEquals(string(R.string.content_sets_gateway_number), text(set, R.id.content_set_number));
        assertEquals(string(R.string.content_sets_description_gateway), text(set, R.id.content_set_description));
        View videoImage = set.findViewById(R.id.video_set_image);
        assertEquals(View.VISIBLE, videoImage.getVisibility());

        videoImage.performClick();
        // Tapping the video image starts VideoActivity with the set's own video url.
        Intent intent = nextStarted();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(PhoneContent.INSTANCE.buildingSets.getContentItems()[0].getVideoItem().getVideoUrl(),
                intent.getStringExtra(VideoActivity.VIDEO_TAG));
    }

    @Test
    public void m8_appAndParkPagesOpenTheirLinks() throws Exception {
        openMainScreen();
        // One left tap wraps from section 0 to the last section, 4.
        tap(R.id.main_content_controls_left);

        tapTile(0);
        View app = shown();
        assertEquals(string(R.string.content_app_speedorz), text(app, R.id.content_legoland_description));
        // The first child of the list is a row whose child count is checked: 4 on the app page, 5
        // on the park page.
        assertEquals(4, ((ViewGroup) ((ViewGroup) app.findViewById(R.id.content_legoland_list)).getChildAt(0)).getChildCount());
        // The download button opens its link as an ACTION_VIEW intent whose data is the parsed
        // link string.
        app.findViewById(R.id.content_download_btn).performClick();
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse(string(R.string.link_app_speedorz)), market.getData());

        app.findViewById(R.id.content_back_btn_holder).performClick();
        idle(1000);
        // After going back, tile 1 opens a list of parks, and that list's tile 0 opens the park
        // page.
        tapTile(1);
        tapTile(0);
        View park = shown();
        assertEquals(string(R.string.content_legoland_description_windsor), text(park, R.id.content_legoland_description));
        assertEquals(5, ((ViewGroup) ((ViewGroup) park.findViewById(R.id.content_legoland_list)).getChildAt(0)).getChildCount());
        park.findViewById(R.id.content_download_btn).performClick();
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(string(R.string.link_legoland_windsor)), web.getData());
    }

    @Test
    public void m9_musicOnAndOffIsKeptInPreferences() throws Exception {
        openMainScreen();
        Application app = RuntimeEnvironment.getApplication();
        View sound = main.findViewById(R.id.main_content_controls_sound);
        ImageView soundBtn = (ImageView) main.findViewById(R.id.main_content_sound_btn);
        // The stand-in track is short and music turns off when it ends, so each state is read at once.
        boolean on = MusicPlayer.get().isMusicEnabled();
        // Two clicks cover both directions whatever the starting state; each click must flip the
        // player flag, the saved preference and the button drawable together.
        for (int i = 0; i < 2; i++) {
            sound.performClick();
            on = !on;
            assertEquals(on, MusicPlayer.get().isMusicEnabled());
            // The default passed is the opposite of the expected value, so this passes only when
            // the preference was actually written.
            assertEquals(on, SharedPrefsUtil.getBoolean(app, MusicPlayer.MUSIC_ENABLED_TAG, !on));
            assertEquals(on ? R.drawable.menu_controls_sound : R.drawable.menu_controls_nosound,
                    shadowOf(soundBtn.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void m10_choosingALanguageSavesItAndRestartsInIt() throws Exception {
        openMainScreen();
        tap(R.id.main_content_controls_menu);
        ExpandableListView languages = (ExpandableListView) main.findViewById(R.id.main_menu_locale_list);
        // Clicking group 0 expands the language list.
        languages.performItemClick(languages.getChildAt(0), 0, 0);
        idle(1000);
        assertTrue(languages.isGroupExpanded(0));

        // The packed position of group 0, child 1 converts to a flat list index, and the on-screen
        // child is that index minus the first visible position.
        int french = languages.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        languages.performItemClick(languages.getChildAt(french - languages.getFirstVisiblePosition()), french, 1);

        // Choosing a new language must save its code, switch the configuration locale, start the
        // splash and finish this activity.
        assertEquals("fr", SharedPrefsUtil.getString(main, "SP_LOCALE_TAG"));
        assertEquals("fr", main.getResources().getConfiguration().locale.getLanguage());
        Intent restart = nextStarted();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(main.isFinishing());
        StartActivity splash = Robolectric.buildActivity(StartActivity.class, restart).setup().get();
        assertEquals("fr", splash.getResources().getConfiguration().locale.getLanguage());
        // Idling for three splash delays lets the splash start the main screen; the new main is
        // built from that intent and its header must be in French.
        idle(3 * StartActivity.SPLASH_DELAY);
        main = Robolectric.buildActivity(MainScreenActivity.class, nextStarted()).setup().get();
        idle(1000);
        assertEquals("Film", text(shown(), R.id.content_header_text));
    }

    @Test
    @Config(qualifiers = "es")
    public void m10_aSpanishDeviceStartsInSpanish() throws Exception {
        openMainScreen();
        // With nothing saved, the device qualifier alone decides the language, and choosing it
        // stores nothing.
        assertNull(SharedPrefsUtil.getString(main, "SP_LOCALE_TAG"));
        assertEquals("Película", text(shown(), R.id.content_header_text));
    }

    @Test
    public void m11_gameTilesStartSigFigAndBrickBust() throws Exception {
        openMainScreen();
        tap(R.id.main_content_controls_left);
        tap(R.id.main_content_controls_left);

        tapTile(0);
        assertEquals(SigFigActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapTile(1);
        assertEquals(BriskBustActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSavedLanguageWinsAtStartAndChoosingItAgainDoesNotRestart() throws Exception {
        // The code is saved before start, so it must win over the device's default language.
        SharedPrefsUtil.putString(RuntimeEnvironment.getApplication(), "SP_LOCALE_TAG", "fr");
        openMainScreen();
        assertEquals("fr", main.getResources().getConfiguration().locale.getLanguage());

        tap(R.id.main_content_controls_menu);
        ExpandableListView languages = (ExpandableListView) main.findViewById(R.id.main_menu_locale_list);
        // The group is expanded directly here rather than by a click.
        languages.expandGroup(0);
        idle(1000);
        int french = languages.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        languages.performItemClick(languages.getChildAt(french - languages.getFirstVisiblePosition()), french, 1);

        // Picking the language already in use starts nothing and keeps the activity open.
        assertNull(nextStarted());
        assertFalse(main.isFinishing());
    }

    @Test
    public void blockOpenKeepsASwipeFromOpeningTheMenuUntilReleased() throws Exception {
        openMainScreen();
        int width = main.getWindow().getDecorView().getWidth();

        // While onFullscreen(true) is in force, a left-to-right swipe must leave the content
        // showing; after onFullscreen(false) the same swipe opens the menu.
        main.onFullscreen(true);
        swipe(width * 0.1f, width * 0.8f);
        assertTrue(main.getMenuController().isContentShowing());

        main.onFullscreen(false);
        swipe(width * 0.1f, width * 0.8f);
        assertFalse(main.getMenuController().isContentShowing());
    }
}
