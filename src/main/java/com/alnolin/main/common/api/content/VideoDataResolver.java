/*
 * Fills a content model's movie, videogame and building-set entries with videos read from the DAO,
 * and falls back to bundled default JSON when the stored list is empty. The fallback uses the same
 * response executors as the network feeds, but with this class as their Executor. Since execute
 * runs each command at once on the calling thread, any work handed off finishes before the DAO is
 * read again. Each of the three fill steps is wrapped, so an exception in one is printed and the
 * others still run.
 */
package com.alnolin.main.common.api.content;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alnolin.R;
import com.alnolin.main.common.api.config.DeviceConfigProvider;
import com.alnolin.main.common.api.config.DeviceConfigProviderImpl;
import com.alnolin.main.common.api.database.dao.ContentVideoDAO;
import com.alnolin.main.common.api.internal.executor.AbstractResponseExecutor;
import com.alnolin.main.common.api.internal.executor.VideoListResponseExecutor;
import com.alnolin.main.common.api.internal.executor.VideoSingleResponseExecutor;
import com.alnolin.main.common.api.parser.impl.MovieVideoParser;
import com.alnolin.main.common.api.parser.impl.SetVideoParser;
import com.alnolin.main.common.api.parser.impl.VideogameVideoParser;
import com.alnolin.main.common.app.AppProvider;
import com.alnolin.main.common.model.BaseContent;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.common.model.item.VideoItem;
import com.alnolin.main.common.model.key.ContentVideoType;
import com.alnolin.util.ResourceUtil;

import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public class VideoDataResolver implements Executor {

    public static final String TAG = VideoDataResolver.class.getSimpleName();

    final BaseContent content;
    final Context context;
    /**
     * Created per resolver, so the parsers see the locale and tablet state from the time this
     * object was built.
     */
    DeviceConfigProvider configProvider = new DeviceConfigProviderImpl();

    public VideoDataResolver(BaseContent content) {
        this.content = content;
        this.context = new AppProvider().get();
    }

    public void setVideos() {
        safeAction(new Runnable() {
            @Override
            public void run() {
                setMovieVideos(content.movieVideos);
            }
        });

        safeAction(new Runnable() {
            @Override
            public void run() {
                // Only the second content item of the videogame entry gets the video; an array
                // with fewer than two entries throws, and safeAction catches it.
                setVideogameVideo(content.videogame.getContentItems()[1]);
            }
        });

        safeAction(new Runnable() {
            @Override
            public void run() {
                setSetVideos(content.buildingSets);
            }
        });
    }

    @Override
    public void execute(Runnable command) {
        // Runs the command synchronously on the caller's thread, which lets executeDefault finish
        // before the next DAO read.
        command.run();
    }

    /**
     * With no movie videos stored, the bundled default JSON goes through the same response path as
     * network data, and then the DAO is read again, once: what it holds then is used, even if empty.
     */
    void setMovieVideos(ContentItem contentItem) {
        List<VideoItem> videoItems = new ContentVideoDAO().getItems(ContentVideoType.MOVIE);
        if (videoItems.size() == 0) {
            executeDefault(new VideoListResponseExecutor(this, new MovieVideoParser(configProvider)), R.raw.video_movie_def_content);
            videoItems = new ContentVideoDAO().getItems(ContentVideoType.MOVIE);
        }
        contentItem.setContentItems(getItemsFromVideos(videoItems));
    }

    void setVideogameVideo(ContentItem contentItem) {
        List<VideoItem> videoItems = new ContentVideoDAO().getItems(ContentVideoType.VIDEOGAME);
        // A null first entry counts as no video, the same as an empty list. The DAO is read again
        // once after the default; if it is still empty, get(0) throws and safeAction catches it.
        if (videoItems.size() == 0 || videoItems.get(0) == null) {
            executeDefault(new VideoSingleResponseExecutor(this, new VideogameVideoParser(configProvider)), R.raw.video_videogame_def_content);
            videoItems = new ContentVideoDAO().getItems(ContentVideoType.VIDEOGAME);
        }
        contentItem.setVideoItem(videoItems.get(0));
    }

    void setSetVideos(ContentItem contentItem) {
        List<VideoItem> videoItems = new ContentVideoDAO().getItems(ContentVideoType.SET);
        if (videoItems.size() == 0) {
            executeDefault(new VideoListResponseExecutor(this, new SetVideoParser(configProvider)), R.raw.video_set_def_content);
            videoItems = new ContentVideoDAO().getItems(ContentVideoType.SET);
        }
        // The extra field is a 1-based slot number: a video whose extra is "3" goes to
        // contentItems[2]. Extras that are empty, non-numeric, zero or negative are skipped. A
        // number past the array length throws, so the remaining videos are not placed; safeAction
        // catches the exception.
        int extra;
        for (VideoItem videoItem : videoItems) {
            extra = getExtra(videoItem.getExtra());
            if (extra > 0) {
                contentItem.getContentItems()[extra - 1].setVideoItem(videoItem);
            }
        }
    }

    private void executeDefault(AbstractResponseExecutor executor, int res) {
        // Reads the raw resource as text and parses it; when the result is null, nothing is passed
        // to the executor, so the next DAO read finds no defaults.
        JSONObject json = ResourceUtil.getJSONFromStringSafely(ResourceUtil.getStringFromRaw(context, res));
        Log.d(TAG, "resolve default:\n" + json);
        if (json != null) {
            executor.onResponse(json);
        }
    }

    private void safeAction(Runnable runnable) {
        try {
            // Only Exception is caught, so Errors still propagate; the stack trace is printed and
            // the caller's next step goes ahead.
            runnable.run();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private int getExtra(String str) {
        // Stays -1 for null or empty text and for text that Integer.valueOf rejects, such as "a";
        // otherwise it is the parsed value, which may be zero or negative.
        int res = -1;
        if (!TextUtils.isEmpty(str)) {
            try {
                res = Integer.valueOf(str);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    private ContentItem[] getItemsFromVideos(List<VideoItem> videoItems) {
        ContentItem[] contentItems;
        // An empty list gives a zero-length array rather than null, so the movie entry always
        // receives an array.
        if (videoItems.size() == 0) {
            contentItems = new ContentItem[0];
        } else {
            contentItems = new ContentItem[videoItems.size()];
            ContentItem contentItem;
            for (int i = 0; i < videoItems.size(); i++) {
                contentItem = new ContentItem();
                contentItem.setVideoItem(videoItems.get(i));
                contentItems[i] = contentItem;
            }
        }
        return contentItems;
    }

}
