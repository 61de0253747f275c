/*
 * Checks how video titles and URLs reach the content model's movie videos, videogame trailer and
 * building sets. One path runs the splash in French and waits for the feeds, so the feed videos
 * appear in that locale. The other two open the database and rebuild PhoneContent, then call
 * VideoDataResolver.setVideos directly. An empty table yields the bundled defaults and stores
 * them. Emptying the table afterwards leaves the movie list empty while the videogame trailer
 * keeps its title.
 */
package com.alnolin.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.alnolin.AppTestSupport;
import com.alnolin.main.common.api.config.DeviceConfigProviderImpl;
import com.alnolin.main.common.api.content.VideoDataResolver;
import com.alnolin.main.common.api.database.DBHelperProvider;
import com.alnolin.main.common.api.database.dao.ContentVideoDAO;
import com.alnolin.main.common.app.StartActivity;
import com.alnolin.main.common.model.BaseContent;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.common.model.key.ContentVideoType;
import com.alnolin.main.phone.model.PhoneContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job S4: the stored videos (or the bundled defaults) on the movie videos, the videogame trailer and the sets. */
@RunWith(RobolectricTestRunner.class)
public class VideoContentTest extends AppTestSupport {

    @Test
    @Config(qualifiers = "fr")
    public void splashPutsTheFeedServerVideosOnTheContentInTheDeviceLocale() throws Exception {
        installExpansion();
        Robolectric.buildActivity(StartActivity.class).setup();
        // The feeds are awaited before the splash delays run, so their videos are in place when
        // the content is read.
        awaitFeeds();
        idle(3 * StartActivity.SPLASH_DELAY);

        BaseContent content = PhoneContent.INSTANCE;
        assertEquals(Arrays.asList("Bande-annonce du film 1", "Bande-annonce du film 2", "Les coulisses"), titles(content.movieVideos.getContentItems()));
        assertEquals("Bande-annonce du jeu vidéo", content.videogame.getContentItems()[1].getVideoItem().getTitle());
        assertEquals("Vidéo de la boîte 5", content.buildingSets.getContentItems()[4].getVideoItem().getTitle());
        assertEquals("http://127.0.0.1/feeds/media/videos/smartphone/movie_trailer_1_fr.mp4",
                content.movieVideos.getContentItems()[0].getVideoItem().getVideoUrl());
    }

    @Test
    public void emptyTableTakesTheBundledDefaultsAndStoresThem() {
        // The database is opened and the content singleton cleared, so getInstance builds new
        // content instead of reusing what another test left.
        new DBHelperProvider().get().openDB();
        PhoneContent.INSTANCE = null;
        BaseContent content = PhoneContent.getInstance(new DeviceConfigProviderImpl());
        new VideoDataResolver(content).setVideos();

        assertEquals(Arrays.asList("Trailer", "Teaser", "Meet Emmet"), titles(content.movieVideos.getContentItems()));
        assertEquals("Game trailer", content.videogame.getContentItems()[1].getVideoItem().getTitle());
        ContentItem[] sets = content.buildingSets.getContentItems();
        assertEquals("Gateway", sets[0].getVideoItem().getTitle());
        // A building set without a default video has a null video item; sets 0 and 12 have one,
        // and three SET rows end up stored.
        assertNull(sets[1].getVideoItem());
        assertEquals("The big set", sets[12].getVideoItem().getTitle());
        assertEquals(3, new ContentVideoDAO().getItems(ContentVideoType.SET).size());
    }

    @Test
    public void videosLostAfterTheDefaultsWereTakenLeaveTheListEmpty() {
        new DBHelperProvider().get().openDB();
        PhoneContent.INSTANCE = null;
        BaseContent content = PhoneContent.getInstance(new DeviceConfigProviderImpl());
        new VideoDataResolver(content).setVideos();
        // Every row of the videos table is deleted after the defaults were taken. The second
        // setVideos then leaves the movie list empty instead of taking the defaults again, while
        // the videogame trailer title stays.
        new DBHelperProvider().get().getWritableDatabase().delete("videos", null, null);

        new VideoDataResolver(content).setVideos();
        assertEquals(0, content.movieVideos.getContentItems().length);
        assertEquals("Game trailer", content.videogame.getContentItems()[1].getVideoItem().getTitle());
    }

    /**
     * Collects each item's video title in order; an item with a null video item would throw here,
     * so only lists whose items all have videos are passed in.
     */
    private static List<String> titles(ContentItem[] items) {
        List<String> titles = new ArrayList<>();
        for (ContentItem item : items) {
            titles.add(item.getVideoItem().getTitle());
        }
        return titles;
    }
}
