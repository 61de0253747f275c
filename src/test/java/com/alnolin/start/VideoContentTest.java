package com.alnolin.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnolin.AppTestSupport;
import com.alnolin.main.common.api.Api;
import com.alnolin.main.common.api.config.DeviceConfigProviderImpl;
import com.alnolin.main.common.api.content.VideoDataResolver;
import com.alnolin.main.common.api.database.DBHelperProvider;
import com.alnolin.main.common.api.database.dao.ContentVideoDAO;
import com.alnolin.main.common.app.StartActivity;
import com.alnolin.main.common.model.BaseContent;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.common.model.key.ContentVideoType;
import com.alnolin.main.phone.model.PhoneContent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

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
        new DBHelperProvider().get().openDB();
        PhoneContent.INSTANCE = null;
        BaseContent content = PhoneContent.getInstance(new DeviceConfigProviderImpl());
        new VideoDataResolver(content).setVideos();

        assertEquals(Arrays.asList("Trailer", "Teaser", "Meet Emmet"), titles(content.movieVideos.getContentItems()));
        assertEquals("Game trailer", content.videogame.getContentItems()[1].getVideoItem().getTitle());
        ContentItem[] sets = content.buildingSets.getContentItems();
        assertEquals("Gateway", sets[0].getVideoItem().getTitle());
        assertNull(sets[1].getVideoItem());
        assertEquals("The big set", sets[12].getVideoItem().getTitle());
        assertEquals(3, new ContentVideoDAO().getItems(ContentVideoType.SET).size());
    }

    private static List<String> titles(ContentItem[] items) {
        List<String> titles = new ArrayList<>();
        for (ContentItem item : items) {
            titles.add(item.getVideoItem().getTitle());
        }
        return titles;
    }

    /** Lets Volley deliver on the main looper and Api's executor store, until the three feeds have rows (10 s at most). */
    private static void awaitFeeds() throws Exception {
        Field field = Api.class.getDeclaredField("EXECUTOR");
        field.setAccessible(true);
        ExecutorService executor = (ExecutorService) field.get(null);
        ContentVideoDAO dao = new ContentVideoDAO();
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
            if (!dao.getItems(ContentVideoType.MOVIE).isEmpty() && !dao.getItems(ContentVideoType.VIDEOGAME).isEmpty()
                    && !dao.getItems(ContentVideoType.SET).isEmpty()) {
                return;
            }
            Thread.sleep(20);
        }
    }
}
