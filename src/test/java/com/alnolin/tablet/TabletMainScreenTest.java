/*
 * Drives the tablet main screen through its jobs in a large landscape configuration with native
 * graphics, so menu tile borders can really be drawn into a bitmap. Every test starts from
 * openMainScreen and then taps views with click, which asserts the click was handled and lets a
 * second pass. Helpers find the current pager page by its header text, the sub-section page
 * stacked last in the content container, and the tiles of a grid or of a horizontal list of
 * two-tile columns, through a recursive view search. Store and web links are read from the next
 * started activity's intent.
 */
package com.alnolin.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolin.AppTestSupport;
import com.alnolin.R;
import com.alnolin.main.common.app.ImageActivity;
import com.alnolin.main.common.app.StartActivity;
import com.alnolin.main.common.app.VideoActivity;
import com.alnolin.main.common.listeners.MenuStateChangedListener;
import com.alnolin.main.common.model.Menu;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.common.video.VideoLayout;
import com.alnolin.main.tablet.app.MainScreenActivity;
import com.alnolin.main.tablet.model.TabContent;
import com.alnolin.main.tablet.views.ContentImageDescriptionView;
import com.alnolin.main.tablet.views.DoubleContentItemView;
import com.alnolin.main.tablet.views.MenuItemView;
import com.alnolin.main.tablet.views.MenuSettingsItem;
import com.alnolin.util.LocaleUtil;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

/** The main screen jobs on a tablet, where its path differs from the phone's. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabletMainScreenTest extends AppTestSupport {

    /**
     * The tablet main screen in use; the language test replaces it with the screen reopened after
     * the restart.
     */
    private MainScreenActivity main;

    @Before
    public void openTabletMainScreen() throws Exception {
        main = openMainScreen(MainScreenActivity.class);
    }

    @Test
    public void m1_arrowsPageThroughGridAndListSections() {
        // Expected tile counts for each section in pager order; the third entry is the building
        // sets.
        int[] tiles = {4, 2, 13, 2, 2};
        for (int section = 0; section < 5; section++) {
            // Building sets page in a horizontal list of two-tile columns, the others in a grid.
            View content = page(section).findViewById(R.id.main_content_viewgroup);
            // The exact class is compared, not instanceof, so the section must use that very
            // widget.
            assertEquals(section == 2 ? HListView.class : GridView.class, content.getClass());
            assertEquals(tiles[section], tiles(content).size());
            // Five right taps carry the pager past the last section; page(0) then matches because
            // page compares the current item modulo the section count.
            click(R.id.main_content_controls_right);
        }
        // The pager loops: after the last section comes the first, and back again.
        page(0);
        // One left tap from the first section lands on the last one, section 4.
        click(R.id.main_content_controls_left);
        page(4);
    }

    @Test
    public void m2_topDrawerChoosesSectionAndHighlightFollowsPage() {
        View menu = main.findViewById(R.id.main_screen_menu);
        // The drawer starts invisible; the menu button shows it, switches the pane to MENU and
        // highlights the first tile.
        assertEquals(View.INVISIBLE, menu.getVisibility());

        click(R.id.main_content_controls_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(MenuStateChangedListener.Pane.MENU, main.getCurrentPane());
        GridView grid = (GridView) main.findViewById(R.id.menu_items_grid);
        assertHighlighted(grid, 0);

        // Clicking tile 2 closes the drawer, returns the pane to CONTENT and pages to section 2
        // once the second of idle has passed.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        idle(1000);
        assertEquals(View.INVISIBLE, menu.getVisibility());
        assertEquals(MenuStateChangedListener.Pane.CONTENT, main.getCurrentPane());
        page(2);

        click(R.id.main_content_controls_menu);
        // Reopened, the drawer highlights the section now shown, 2, not the first tile.
        assertHighlighted(grid, 2);
        // While the drawer is open, paging moves the highlight along.
        click(R.id.main_content_controls_right);
        assertHighlighted(grid, 3);
        // The same menu button closes the drawer again.
        click(R.id.main_content_controls_menu);
        assertEquals(View.INVISIBLE, menu.getVisibility());
        assertEquals(MenuStateChangedListener.Pane.CONTENT, main.getCurrentPane());
    }

    /** Each menu tile's border is its own shape in its section colour, also when the shape is copied. */
    @Test
    public void menuTileBordersKeepTheirOwnColours() {
        click(R.id.main_content_controls_menu);
        GridView grid = (GridView) main.findViewById(R.id.menu_items_grid);
        // Each border background is copied through its constant state and drawn into a bitmap the
        // view's size. The pixel at the left edge, halfway down, must be that section's colour, so
        // a colour held only by the live drawable, or one shared with another tile, fails here.
        for (int i = 0; i < Menu.ITEMS.length; i++) {
            View border = grid.getChildAt(i).findViewById(R.id.main_content_menu_item_border);
            Drawable copy = border.getBackground().getConstantState().newDrawable();
            copy.setBounds(0, 0, border.getWidth(), border.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(border.getWidth(), border.getHeight(), Bitmap.Config.ARGB_8888);
            copy.draw(new Canvas(bitmap));
            assertEquals("menu tile " + i, main.getResources().getColor(Menu.ITEMS[i].getImageColorRes()),
                    bitmap.getPixel(0, border.getHeight() / 2));
        }
    }

    @Test
    public void m3_subSectionsOpenInListsAndGoBack() {
        // Movie characters: a horizontal list of two-tile columns; back returns to the sections.
        View characters = openTile(0, 1);
        // The header shows the characters title and the back button is visible, but the click goes
        // to its holder.
        assertEquals(text(R.string.content_movie_item_characters), text(characters, R.id.content_header_text));
        HListView list = (HListView) characters.findViewById(R.id.main_content_viewgroup);
        assertEquals(9, tiles(list).size());
        assertEquals(View.VISIBLE, characters.findViewById(R.id.content_back_btn).getVisibility());
        click(characters.findViewById(R.id.content_back_btn_holder));
        // The assertions treat the container as the pager plus one view per opened sub-section, so
        // child count minus one is the number of stacked pages; zero means back at the sections.
        assertEquals(0, contentContainer().getChildCount() - 1);

        View images = openTile(0, 2);
        assertEquals(16, tiles(images.findViewById(R.id.main_content_viewgroup)).size());
        // The system back closes the sub-section just as the back button does, after a second for
        // the transition.
        main.onBackPressed();
        idle(1000);
        assertEquals(0, contentContainer().getChildCount() - 1);

        // Videogame images: tiles with their picture and its description.
        click(R.id.main_content_controls_right);
        // Tile 0 of section 1 opens the videogame images: 12 tiles, each a
        // ContentImageDescriptionView whose first title is the first description and whose image
        // is loaded.
        View gameImages = openTile(1, 0);
        List<View> tiles = tiles(gameImages.findViewById(R.id.main_content_viewgroup));
        assertEquals(12, tiles.size());
        ContentImageDescriptionView first = (ContentImageDescriptionView) tiles.get(0);
        assertEquals(text(R.string.content_images_description_1), text(first, R.id.content_item_title));
        assertNotNull(((ImageView) first.findViewById(R.id.content_item_image)).getDrawable());
    }

    @Test
    public void m5_imageTileOpensFullScreenPagerWithDescriptions() {
        click(R.id.main_content_controls_right);
        View gameImages = openTile(1, 0);
        // Tapping the second tile's image starts ImageActivity. Its pager opens at index 1, the
        // tapped tile, over all 12 images.
        tiles(gameImages.findViewById(R.id.main_content_viewgroup)).get(1).findViewById(R.id.content_item_image).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());

        ImageActivity images = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        idle(1000);
        ViewPager pager = (ViewPager) images.findViewById(R.id.main_content_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(12, pager.getAdapter().getCount());
        // The right arrow moves to index 2, whose page shows description 3, so descriptions are
        // numbered from 1. The close button finishes the activity.
        images.findViewById(R.id.content_images_right).performClick();
        idle(1000);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(showsText(pager, text(R.string.content_images_description_3)));
        assertNotNull(((ImageView) pager.findViewById(R.id.content_image_full)).getDrawable());
        images.findViewById(R.id.content_images_close).performClick();
        assertTrue(images.isFinishing());
    }

    @Test
    public void m6_videoPagePlaysInlineWithFullscreenToggle() {
        // Tile 3 of section 0 opens the video page, whose list must have at least three rows so
        // that row 2 exists.
        View videoPage = openTile(0, 3);
        VideoLayout video = (VideoLayout) videoPage.findViewById(R.id.video_view);
        ShadowVideoView player = shadowOf(video.getVideoView());
        ListView list = (ListView) videoPage.findViewById(R.id.content_video_list);
        assertTrue(list.getAdapter().getCount() > 2);
        // The first video is loaded, waiting for a tap on its play button.
        assertEquals(View.VISIBLE, videoPage.findViewById(R.id.video_holder_btn_play).getVisibility());

        // Tapping row 2's image loads that item's URL into the VideoView. The prepared callback is
        // then fired by hand with a null player, and a short idle lets playback start.
        View row = list.getChildAt(2);
        String url = ((ContentItem) list.getAdapter().getItem(2)).getVideoItem().getVideoUrl();
        click(row.findViewById(R.id.content_item_image));
        assertEquals(url, player.getVideoURIString());
        player.getOnPreparedListener().onPrepared(null);
        idle(100);
        assertTrue(video.isPlaying());

        // A touch shows the controller; its fullscreen button hides the main screen's controls.
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, video.getControllerView().getVisibility());
        // The fullscreen toggle is taken to be the last ImageButton in the controller's tree, so
        // another button added after it would change which one is pressed.
        List<ImageButton> buttons = find(video.getControllerView(), ImageButton.class);
        buttons.get(buttons.size() - 1).performClick();
        assertTrue(video.isFullScreen());
        assertEquals(View.GONE, main.findViewById(R.id.main_content_controls_menu).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_content_sound_btn).getVisibility());

        // Back leaves fullscreen first, then the video page.
        main.onBackPressed();
        idle(1000);
        // The first back only leaves fullscreen: the controls return and one sub-page is still
        // stacked. The second back closes the video page.
        assertFalse(video.isFullScreen());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_content_controls_menu).getVisibility());
        assertEquals(1, contentContainer().getChildCount() - 1);
        main.onBackPressed();
        idle(1000);
        assertEquals(0, contentContainer().getChildCount() - 1);
    }

    @Test
    public void m6_anEmptyMovieVideoListStillOpens() {
        // The shared tablet content gets an empty movie video array; the video page must still
        // open, with an empty list.
        TabContent.INSTANCE.movieVideos.setContentItems(new ContentItem[0]);
        View videoPage = openTile(0, 3);
        assertEquals(0, ((ListView) videoPage.findViewById(R.id.content_video_list)).getAdapter().getCount());
    }

    @Test
    public void m7_buildingSetPageShowsNumberDescriptionAndVideo() {
        // selectPage goes straight to section 2 instead of paging there, and a second is allowed
        // for it.
        main.selectPage(2);
        idle(1000);
        // The first set tile opens a page with the gateway number and description and a visible
        // video tile.
        View set = tiles(page(2).findViewById(R.id.main_content_viewgroup)).get(0);
        click(set.findViewById(R.id.content_item_image));
        View page = topContent();
        assertEquals(text(R.string.content_sets_gateway_number), text(page, R.id.content_set_number));
        assertEquals(text(R.string.content_sets_description_gateway), text(page, R.id.content_set_description));
        View videoTile = page.findViewById(R.id.video_set_image);
        assertEquals(View.VISIBLE, videoTile.getVisibility());
        // The video tile starts VideoActivity with a video_tag extra.
        click(videoTile);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.getStringExtra("video_tag"));
    }

    @Test
    public void m8_appAndParkPagesLinkToStoreAndWeb() {
        // Section 4 holds the app and park tiles. The app page lists four entries, and its
        // download button opens the app link as a VIEW intent.
        main.selectPage(4);
        idle(1000);
        View app = openTile(4, 0);
        assertEquals(4, ((GridView) app.findViewById(R.id.content_legoland_grid)).getAdapter().getCount());
        click(app.findViewById(R.id.content_download_btn));
        assertView(R.string.link_app_speedorz);
        // Back closes the app page before the parks tile is opened from the same section page.
        main.onBackPressed();
        idle(1000);

        View parks = openTile(4, 1);
        GridView parkGrid = (GridView) parks.findViewById(R.id.main_content_viewgroup);
        assertEquals(5, tiles(parkGrid).size());
        // The first park opens a page titled with the Windsor string, listing five entries, and
        // its button opens that park's web link.
        click(tiles(parkGrid).get(0).findViewById(R.id.content_item_image));
        View park = topContent();
        assertEquals(text(R.string.content_legoland_windsor), text(park, R.id.content_header_text));
        assertEquals(5, ((GridView) park.findViewById(R.id.content_legoland_grid)).getAdapter().getCount());
        click(park.findViewById(R.id.content_download_btn));
        assertView(R.string.link_legoland_windsor);
    }

    @Test
    public void m10_settingsTooltipRestartsInChosenLanguage() throws Exception {
        // The drawer is opened first because the settings button only acts while it shows; the top
        // layout then gains the tooltip as its only child.
        click(R.id.main_content_controls_menu);
        ViewGroup top = (ViewGroup) main.findViewById(R.id.main_content_top_layout);
        assertEquals(0, top.getChildCount());
        click(R.id.main_menu_settings_btn);
        assertEquals(1, top.getChildCount());
        ListView languages = (ListView) top.findViewById(R.id.settings_list);
        // Row 0 is the current-language heading and row 1 starts selected; tapping row 2 selects
        // French and deselects row 1.
        assertEquals(text(R.string.settings_language_current), text(languages.getChildAt(0), R.id.settings_item_text));
        assertTrue(((MenuSettingsItem) languages.getChildAt(1)).isSelected());

        MenuSettingsItem french = (MenuSettingsItem) languages.getChildAt(2);
        click(french);
        assertTrue(french.isSelected());
        assertFalse(((MenuSettingsItem) languages.getChildAt(1)).isSelected());
        // Choosing French stores the locale, updates the application configuration, finishes the
        // main screen and starts StartActivity. The reopened screen uses French resources, so
        // section 0's header reads "Film".
        assertEquals("fr", LocaleUtil.getLocaleLanguage(main));
        assertEquals("fr", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        main = openMainScreen(MainScreenActivity.class);
        assertEquals("fr", main.getResources().getConfiguration().locale.getLanguage());
        assertEquals("Film", text(page(0), R.id.content_header_text));
    }

    /** The settings button toggles the tooltip only while the drawer shows. */
    @Test
    public void settingsButtonActsOnlyInMenuAndTogglesTooltip() {
        ViewGroup top = (ViewGroup) main.findViewById(R.id.main_content_top_layout);
        // Before the drawer opens, the tap adds nothing; once it shows, each tap adds or removes
        // the tooltip in turn.
        click(R.id.main_menu_settings_btn);
        assertEquals(0, top.getChildCount());
        click(R.id.main_content_controls_menu);
        click(R.id.main_menu_settings_btn);
        assertEquals(1, top.getChildCount());
        click(R.id.main_menu_settings_btn);
        assertEquals(0, top.getChildCount());
        click(R.id.main_menu_settings_btn);
        assertEquals(1, top.getChildCount());
    }

    // helpers

    private void click(int id) {
        click(main.findViewById(id));
    }

    /**
     * performClick returns true only when a click listener ran, so every tap must reach a handler;
     * the second of idle lets animations and posted work finish.
     */
    private void click(View view) {
        assertTrue(view.performClick());
        idle(1000);
    }

    private String text(int res) {
        return main.getString(res);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private ViewGroup contentContainer() {
        return (ViewGroup) main.findViewById(R.id.main_content_container_layout);
    }

    /** The page of the main pager for the given section, which must be the current one. */
    private View page(int section) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_content_pager);
        // The pager loops, so its current item is reduced modulo the section count. Neighbouring
        // pages are also attached, so the page is picked out among the children by its header
        // matching the section title.
        assertEquals(section, pager.getCurrentItem() % Menu.ITEMS.length);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (text(Menu.ITEMS[section].getTitleRes()).equals(text(child, R.id.content_header_text))) {
                return child;
            }
        }
        throw new AssertionError("no page for section " + section);
    }

    /** The sub-section page opened over the pager. */
    private View topContent() {
        ViewGroup container = contentContainer();
        // At least one sub-section must be open; otherwise the last child would be the pager
        // itself.
        assertTrue(container.getChildCount() > 1);
        return container.getChildAt(container.getChildCount() - 1);
    }

    /** Taps tile {@code tile} of the shown section {@code section} and returns the page it opens. */
    private View openTile(int section, int tile) {
        // The tap goes to the tile's image view, and click asserts that it was handled.
        click(tiles(page(section).findViewById(R.id.main_content_viewgroup)).get(tile).findViewById(R.id.content_item_image));
        return topContent();
    }

    /** The content tiles of a grid or of a list of two-tile columns, in order. */
    private static List<View> tiles(View content) {
        List<View> tiles = new ArrayList<View>();
        for (View view : find(content, View.class)) {
            // In a grid, a tile is any direct child. In an HListView, tiles are the children of
            // each DoubleContentItemView column, so one column counts as two tiles.
            if (content instanceof HListView ? view.getParent() instanceof DoubleContentItemView : view.getParent() == content) {
                tiles.add(view);
            }
        }
        return tiles;
    }

    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // Depth first, with a parent before its children and the root included when it matches, so
        // results follow layout order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }

    private static boolean showsText(View root, String text) {
        for (TextView view : find(root, TextView.class)) {
            if (text.equals(view.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** Only the tile of the given section stands out (full height, the others collapsed). */
    private static void assertHighlighted(GridView grid, int position) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            MenuItemView item = (MenuItemView) grid.getChildAt(i);
            int full = item.findViewById(R.id.main_content_list_item_image).getLayoutParams().height;
            int height = item.findViewById(R.id.main_content_menu_item_container).getLayoutParams().height;
            // A tile counts as highlighted when its container height equals its image height.
            // Every other tile must differ, so a second highlighted tile fails as well.
            assertEquals("menu tile " + i, i == position, height == full);
        }
    }

    /**
     * The next started activity must be a VIEW intent whose data is the link string parsed as a
     * Uri.
     */
    private void assertView(int linkRes) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(text(linkRes)), intent.getData());
    }
}
