/*
 * Starts a background refresh of three video feeds: it makes sure the shared request queue exists,
 * builds one device configuration, and queues one JSON request per feed. Each request is paired
 * with a response executor that holds the shared single-thread executor and a feed-specific
 * parser. The movie and set feeds use the list executor, and the videogame feed uses the
 * single-item executor.
 */
package com.alnolin.main.common.api;

import com.android.volley.toolbox.JsonObjectRequest;
import com.alnolin.main.common.api.config.DeviceConfigProvider;
import com.alnolin.main.common.api.config.DeviceConfigProviderImpl;
import com.alnolin.main.common.api.internal.Loader;
import com.alnolin.main.common.api.internal.executor.AbstractResponseExecutor;
import com.alnolin.main.common.api.internal.executor.VideoListResponseExecutor;
import com.alnolin.main.common.api.internal.executor.VideoSingleResponseExecutor;
import com.alnolin.main.common.api.parser.impl.MovieVideoParser;
import com.alnolin.main.common.api.parser.impl.SetVideoParser;
import com.alnolin.main.common.api.parser.impl.VideogameVideoParser;
import com.alnolin.main.common.app.AppProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Api {

    public static final String TAG = Api.class.getSimpleName();

    /**
     * Each feed URL is fixed at class load: the host comes from the feed.host system property when
     * it is set, otherwise from the built-in default host, and the feed path is appended.
     */
    static final String MOVIE_VIDEOS_URL = System.getProperty("feed.host", "http://content.example") + "/app/videos_list_android.json";
    static final String VIDEOGAME_VIDEO_URL = System.getProperty("feed.host", "http://content.example") + "/app/videogame_video_info_android.json";
    static final String SETS_VIDEOS_URL = System.getProperty("feed.host", "http://content.example") + "/app/set_videos_list_android.json";

    /**
     * Shared by all three response executors; because it has one thread, any tasks they submit run
     * one at a time in submission order.
     */
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private static void volleyRequest(String url, AbstractResponseExecutor executor) {
        // The executor is passed as both the success and the error listener, so it receives either
        // the parsed JSON object or the failure; the null body makes this a Volley GET request.
        Loader.getRequestQueue().add(new JsonObjectRequest(url, null, executor, executor));
    }

    public static void requestDataUpdate() {
        if (Loader.getRequestQueue() == null) {
            Loader.init(new AppProvider().get());
        }

        DeviceConfigProvider configProvider = new DeviceConfigProviderImpl();
        updateMovieVideos(configProvider);
        updateVideogameVideo(configProvider);
        updateSetsVideos(configProvider);
        closeDBTask();
    }

    private static void updateMovieVideos(DeviceConfigProvider configProvider) {
        volleyRequest(MOVIE_VIDEOS_URL, new VideoListResponseExecutor(EXECUTOR, new MovieVideoParser(configProvider)));
    }

    private static void updateSetsVideos(DeviceConfigProvider configProvider) {
        volleyRequest(SETS_VIDEOS_URL, new VideoListResponseExecutor(EXECUTOR, new SetVideoParser(configProvider)));
    }

    private static void updateVideogameVideo(DeviceConfigProvider configProvider) {
        volleyRequest(VIDEOGAME_VIDEO_URL, new VideoSingleResponseExecutor(EXECUTOR, new VideogameVideoParser(configProvider)));
    }

    private static void closeDBTask() {
    }
}
