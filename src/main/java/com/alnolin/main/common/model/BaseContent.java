/*
 * Builds the app's fixed content tree when the object is constructed: top-level entries, their
 * sub-entries, and leaf items that point at image, text and video resources. The constructor first
 * gets two root directories from the DeviceConfigProvider: one that depends on the form factor
 * (tablet or phone) and one that is shared. It then creates the final ContentItem fields and
 * groups them into arrays. Last, it runs initMainContent, initMovieContent, initVideoGameContent
 * and initLegoland in that order to attach child arrays. Every path is plain string concatenation
 * onto those roots: backgrounds and previews sit under the per-device root, full-size images and
 * app photos under the shared one.
 */
package com.alnolin.main.common.model;

import com.alnolin.R;
import com.alnolin.main.common.api.config.DeviceConfigProvider;
import com.alnolin.main.common.model.item.ContentItem;

/**
 * Keeps the whole content model in final fields. The constructor is protected, so only subclasses
 * and classes in this package can create instances.
 */
public class BaseContent {
    /**
     * Only the constructor reads this here, for the storage path and the tablet flag.
     */
    final DeviceConfigProvider config;
    /**
     * Top-level entry. Its children are attached in initMainContent, not where the field is
     * assigned.
     */
    protected final ContentItem movie;

    public final ContentItem videogame;
    /**
     * Its children come from initSetsContent, which initMainContent calls.
     */
    public final ContentItem buildingSets;
    protected final ContentItem mobileApps;
    protected final ContentItem games;
    /**
     * Top-level entries in the order set by the constructor literal: movie, videogame,
     * buildingSets, games, mobileApps. That order differs from the field order.
     */
    public final ContentItem[] MAIN;

    /**
     * Second-level entries under movie. initMovieContent fills their children.
     */
    protected final ContentItem movieCharacters;
    protected final ContentItem movieImages;
    protected final ContentItem movieOverview;
    public final ContentItem movieVideos;
    /**
     * Puts overview first, then characters, images and videos, which differs from the field order.
     */
    public final ContentItem[] MOVIE;

    /**
     * Second-level entries under videogame, completed in initVideoGameContent.
     */
    protected final ContentItem videogameImages;
    protected final ContentItem videogameVideo;
    public final ContentItem[] VIDEOGAME;

    /** Apps. */
    protected final ContentItem lotr;
    /**
     * Gets four screenshot children and one link string resource in initMainContent.
     */
    protected final ContentItem cs;
    /**
     * Gets metadata from its initializer block and five ContentType.LEGOLAND tiles in
     * initMainContent. It is a different object from the entries in the LEGOLAND array.
     */
    protected final ContentItem legoland;
    /**
     * Holds cs and legoland, in that order.
     */
    protected final ContentItem[] MOBILE_APPS;

    /** Legoland items. */
    public final ContentItem[] LEGOLAND;

    /**
     * Per-form-factor root: the storage path plus "main/tab/" on tablets, or "main/phone/"
     * otherwise. Backgrounds, previews, portraits and set images come from here.
     */
    final String ContentDeviceDir;
    /**
     * Root shared by both form factors: the storage path plus "main/common/". Full-size images and
     * app photos come from here.
     */
    final String ContentCommonDir;

    /**
     * Steps must stay in this order. Both roots are computed before any path is built, and every
     * item field is assigned before the init methods read it. LEGOLAND is final, so it can only be
     * assigned here, from initLegoland's return value. The init methods are public and can be
     * overridden, and this constructor calls them, so an override in a subclass runs before that
     * subclass's own field initializers.
     */
    protected BaseContent(final DeviceConfigProvider config) {
        this.config = config;

        //Content directories.
        ContentDeviceDir = config.getExtensionsStoragePath() + (config.isTablet() ? "main/tab/" : "main/phone/");
        // Concatenation adds no separator, so the storage path must end with one. Example: storage
        // path "S/" on a tablet gives ContentDeviceDir "S/main/tab/" and ContentCommonDir
        // "S/main/common/".
        ContentCommonDir = config.getExtensionsStoragePath() + "main/common/";

        // "main/" appears twice in the result: with the example above this is "S/main/tab/main/",
        // and the movie background becomes "S/main/tab/main/main_movie_bg.jpg".
        final String mainDeviceDir = ContentDeviceDir + "main/";

        /** Init main structure. */
        movie = new ContentItem(ContentType.MOVIE, R.string.menu_movie, mainDeviceDir + "main_movie_bg.jpg");
        // These use the path form of the constructor: type, title string resource id, background
        // file path.
        videogame = new ContentItem(ContentType.VIDEOGAME, R.string.menu_videogame, mainDeviceDir + "main_videogame_bg.jpg");
        // The double-brace block declares an anonymous ContentItem subclass. Its instance
        // initializer runs after ContentItem's constructor, so setMetadata acts on a fully built
        // item. Because it is created in an instance context, the anonymous object also holds a
        // reference to this BaseContent.
        buildingSets = new ContentItem(ContentType.BUILDING_SETS, R.string.menu_building_sets, mainDeviceDir + "main_sets_bg.jpg") {
            { this.setMetadata("building_sets"); }
        };
        mobileApps = new ContentItem(ContentType.MOBILE_APPS, R.string.menu_mobile_apps, mainDeviceDir + "main_mobile_apps_bg.jpg");
        games = new ContentItem(ContentType.GAMES, R.string.menu_games, mainDeviceDir + "main_games_bg.jpg");
        // The array holds references to the same objects as the fields, so children attached later
        // in initMainContent can also be reached through MAIN.
        MAIN = new ContentItem[] {movie, videogame, buildingSets, games, mobileApps};

        // All four movie sub-entries reuse the movie section background.
        movieCharacters = new ContentItem(ContentType.TEXT, R.string.content_movie_item_characters, mainDeviceDir + "main_movie_bg.jpg");
        movieImages = new ContentItem(ContentType.IMAGE, R.string.content_movie_item_images, mainDeviceDir + "main_movie_bg.jpg");
        movieOverview = new ContentItem(ContentType.TEXT, R.string.content_movie_item_overview, mainDeviceDir + "main_movie_bg.jpg");
        movieVideos = new ContentItem(ContentType.VIDEO, R.string.content_movie_item_videos, mainDeviceDir + "main_movie_bg.jpg");
        // Holds the same objects as the fields, so the children that initMovieContent sets can be
        // reached through MOVIE.
        MOVIE = new ContentItem[] {movieOverview, movieCharacters, movieImages, movieVideos};

        // Both videogame sub-entries reuse the videogame background. initVideoGameContent gives
        // videogameImages children, but gives videogameVideo only metadata.
        videogameImages = new ContentItem(ContentType.IMAGE, R.string.content_images, mainDeviceDir + "main_videogame_bg.jpg");
        videogameVideo = new ContentItem(ContentType.VIDEO, R.string.content_video, mainDeviceDir + "main_videogame_bg.jpg");
        VIDEOGAME = new ContentItem[] {videogameImages, videogameVideo};

        lotr = new ContentItem(ContentType.MOBILE_APPS, 0, 0);
        // This four-argument form takes a second string resource after the background path.
        cs = new ContentItem(ContentType.MOBILE_APPS, R.string.content_app_chima_title, mainDeviceDir + "app_cs_bg.jpg", R.string.content_app_speedorz);
        // Same double-brace pattern as buildingSets: metadata is set once the base constructor has
        // finished.
        legoland = new ContentItem(ContentType.MOBILE_APPS, R.string.menu_legoland, mainDeviceDir + "main_legoland_bg.jpg") {
            { this.setMetadata("Legoland"); }
        };
        MOBILE_APPS = new ContentItem[] {cs, legoland};

        // Runs only after every field above is assigned. It also triggers initSetsContent through
        // buildingSets.
        initMainContent();
        initMovieContent();
        initVideoGameContent();
        // initLegoland returns its array because a final field can be assigned only in a
        // constructor or initializer, not inside a method.
        LEGOLAND = initLegoland();
    }

    /**
     * Attaches children to the top-level entries and to cs and legoland. Unlike the constructor,
     * most of these children take drawable resource ids for their images, not file paths. Inside
     * this method, the local arrays MOVIE, VIDEOGAME and MOBILE_APPS hide the fields of the same
     * names. The field arrays stay as they were, and only the entries' child lists change. Each
     * call creates new item objects.
     */
    public void initMainContent() {
        // Tiles for the movie entry. The first is TEXT and also passes a body string resource and
        // a string argument; the other three use the MOVIE type with only a title and a drawable.
        final ContentItem[] MOVIE = new ContentItem[] {
                new ContentItem(ContentType.TEXT, R.string.content_overview, R.drawable.main_movie_item_1, R.string.content_movie_overview, "no_content"),
                new ContentItem(ContentType.MOVIE, R.string.content_characters, R.drawable.main_movie_item_2),
                new ContentItem(ContentType.MOVIE, R.string.content_images, R.drawable.main_movie_item_3),
                new ContentItem(ContentType.MOVIE, R.string.content_videos, R.drawable.main_movie_item_4)
        };
        // Two tiles for the videogame entry. Only the second, a VIDEO tile, passes a string
        // resource and a string argument.
        final ContentItem[] VIDEOGAME = new ContentItem[] {
                new ContentItem(ContentType.VIDEOGAME, R.string.content_images, R.drawable.main_videogame_item_1),
                new ContentItem(ContentType.VIDEO, R.string.content_video, R.drawable.main_videogame_item_2, R.string.video_videogame, "no_content"),
        };
        final ContentItem china = new ContentItem(ContentType.MOBILE_APPS, R.string.content_app_chima_title, R.drawable.main_mobile_item_1);
        // Four-argument form whose last argument is a string. The five-argument tiles pass a
        // string resource before their string.
        final ContentItem legolandApps = new ContentItem(ContentType.MOBILE_APPS, R.string.menu_legoland, R.drawable.main_mobile_item_2, "Legoland");
        final ContentItem[] MOBILE_APPS = new ContentItem[] {china, legolandApps};
        // The games pass 0 where other tiles pass a body string resource, and each has its own
        // string argument.
        final ContentItem[] GAMES = new ContentItem[] {
                new ContentItem(ContentType.GAMES, R.string.content_lego_sigfig, R.drawable.main_games_item_1, 0, "sig_fig"),
                new ContentItem(ContentType.GAMES, R.string.content_brick_bust, R.drawable.main_games_item_2, 0, "brick_bust")
       };
        // Five tiles with 0 as the title resource, so only their drawables tell them apart.
        final ContentItem[] legoland = new ContentItem[] {
            new ContentItem(ContentType.LEGOLAND, 0, R.drawable.main_legoland_item_1),
            new ContentItem(ContentType.LEGOLAND, 0, R.drawable.main_legoland_item_2),
            new ContentItem(ContentType.LEGOLAND, 0, R.drawable.main_legoland_item_3),
            new ContentItem(ContentType.LEGOLAND, 0, R.drawable.main_legoland_item_4),
            new ContentItem(ContentType.LEGOLAND, 0, R.drawable.main_legoland_item_5),
        };
        movie.setContentItems(MOVIE);
        videogame.setContentItems(VIDEOGAME);
        // initSetsContent is called here, so each initMainContent call builds a new set of
        // building-set items.
        buildingSets.setContentItems(initSetsContent());
        mobileApps.setContentItems(MOBILE_APPS);
        games.setContentItems(GAMES);
        // "this." is needed because the local array named legoland hides the field of the same
        // name.
        this.legoland.setContentItems(legoland);

        // Screenshots sit under the shared root, so tablets and phones use the same files.
        final String appsChimaPath = ContentCommonDir + "apps/chima/";
        // Each screenshot is an anonymous subclass whose initializer only sets a resource path.
        // appsChimaPath is final, which lets those initializer blocks capture it.
        final ContentItem[] cs_items = new ContentItem[] {
                new ContentItem() {{ this.setContentResPath(appsChimaPath + "app_china_image_1.png"); }},
                new ContentItem() {{ this.setContentResPath(appsChimaPath + "app_china_image_2.png"); }},
                new ContentItem() {{ this.setContentResPath(appsChimaPath + "app_china_image_3.png"); }},
                new ContentItem() {{ this.setContentResPath(appsChimaPath + "app_china_image_4.png"); }},
        };
        cs.setContentItems(cs_items);
        // Gives cs one link string resource, through the int[] form of setExtraRes.
        cs.setExtraRes(new int[] {R.string.link_app_speedorz});
    }

    /**
     * Fills the four movie sub-entries with leaf items. Portraits and previews come from the
     * per-device root, full images from the shared one. Only children are set here; no metadata is
     * touched.
     */
    public void initMovieContent() {
        //Content directory.
        final String ContentMovieDir = ContentDeviceDir + "content/movie/";

        final String ContentMovieCharactersDir = ContentMovieDir + "characters/";
        final String ContentMovieImagesDir = ContentMovieDir + "images/";
        // Full-size images are shared across form factors. Example, phone with storage path "S/":
        // image 3 pairs "S/main/phone/content/movie/images/image_preview_3.png" with
        // "S/main/common/images/movie/image_full_3.jpg".
        final String ContentMovieImagesFullDir = ContentCommonDir + "images/movie/";

        // Nine characters, each built from a name string resource, a portrait path and a
        // description string resource. Portrait files are numbered 1 to 9 in array order.
        final ContentItem[] movieCharactersContent = new ContentItem[] {
                new ContentItem(R.string.content_characters_emmet, ContentMovieCharactersDir + "content_movie_characters_item_1.png", R.string.content_characters_description_emmet),
                new ContentItem(R.string.content_characters_whyldstyle, ContentMovieCharactersDir + "content_movie_characters_item_2.png", R.string.content_characters_description_wyldstyle),
                new ContentItem(R.string.content_characters_president, ContentMovieCharactersDir + "content_movie_characters_item_3.png", R.string.content_characters_description_president),
                new ContentItem(R.string.content_characters_vitruvius, ContentMovieCharactersDir + "content_movie_characters_item_4.png", R.string.content_characters_description_vitruvius),
                new ContentItem(R.string.content_characters_batman, ContentMovieCharactersDir + "content_movie_characters_item_5.png", R.string.content_characters_description_batman),
                new ContentItem(R.string.content_characters_cop, ContentMovieCharactersDir + "content_movie_characters_item_6.png", R.string.content_characters_description_cop),
                new ContentItem(R.string.content_characters_metalbeard, ContentMovieCharactersDir + "content_movie_characters_item_7.png", R.string.content_characters_description_metal),
                new ContentItem(R.string.content_characters_benny, ContentMovieCharactersDir + "content_movie_characters_item_8.png", R.string.content_characters_description_benny),
                new ContentItem(R.string.content_characters_unkitty, ContentMovieCharactersDir + "content_movie_characters_item_9.png", R.string.content_characters_description_unkitty),
        };

        // Sixteen image pairs with title resource 0. Element i uses preview and full file number
        // i+1, so a new image needs both files under the next number.
        final ContentItem[] movieImagesContent = new ContentItem[] {
                new ContentItem(0, ContentMovieImagesDir + "image_preview_1.png", ContentMovieImagesFullDir + "image_full_1.jpg"),
                new ContentItem(0, ContentMovieImagesDir + "image_preview_2.png", ContentMovieImagesFullDir + "image_full_2.jpg"),
                new ContentItem(0, ContentMovieImagesDir + "image_preview_3.png", ContentMovieImagesFullDir + "image_full_3.jpg"),
                new ContentItem(0, ContentMovieImagesDir + "image_preview_4.png", ContentMovieImagesFullDir + "image_full_4.jpg"),
                new ContentItem(0, ContentMovieImagesDir + "image_preview_5.png", ContentMovieImagesFullDir + "image_full_5.jpg"),
                new ContentItem(0, ContentMovieImagesDir + "image_preview_6.png", ContentMovieImagesFullDir + "image_full_6.jpg"),
                new ContentItem(0, ContentMovieImagesDir + "image_preview_7.png", ContentMovieImagesFullDir + "image_full_7.jpg"),
                new ContentItem(0, ContentMovieImagesDir + "image_preview_8.png", ContentMovieImagesFullDir + "image_full_8.jpg"),
                new ContentItem(0, ContentMovieImagesDir + "image_preview_9.png", ContentMovieImagesFullDir + "image_full_9.jpg"),
                new ContentItem(0, ContentMovieImagesDir + "image_preview_10.png", ContentMovieImagesFullDir + "image_full_10.jpg"),
                new ContentItem(0, ContentMovieImagesDir + "image_preview_11.png", ContentMovieImagesFullDir + "image_full_11.jpg"),
                new ContentItem(0, ContentMovieImagesDir + "image_preview_12.png", ContentMovieImagesFullDir + "image_full_12.jpg"),
                new ContentItem(0, ContentMovieImagesDir + "image_preview_13.png", ContentMovieImagesFullDir + "image_full_13.jpg"),
                new ContentItem(0, ContentMovieImagesDir + "image_preview_14.png", ContentMovieImagesFullDir + "image_full_14.jpg"),
                new ContentItem(0, ContentMovieImagesDir + "image_preview_15.png", ContentMovieImagesFullDir + "image_full_15.jpg"),
                new ContentItem(0, ContentMovieImagesDir + "image_preview_16.png", ContentMovieImagesFullDir + "image_full_16.jpg"),
        };

        // Single leaf that reuses the drawable and body string resource of the first movie tile in
        // initMainContent.
        final ContentItem[] movieOverviewContent = new ContentItem[] {
                new ContentItem(R.string.content_overview, R.drawable.main_movie_item_1, R.string.content_movie_overview),
        };

        // Seven videos that pass 0 as the second argument, with the video string resource as the
        // third. Five of them reuse character name resources as titles.
        final ContentItem[] movieVideosContent = new ContentItem[] {
                new ContentItem(R.string.content_movie_videos_main, 0, R.string.video_trailer),
                new ContentItem(R.string.content_movie_videos_teaser, 0, R.string.video_teaser),
                new ContentItem(R.string.content_characters_batman, 0, R.string.video_character_batman),
                new ContentItem(R.string.content_characters_metalbeard, 0, R.string.video_character_metal),
                new ContentItem(R.string.content_characters_president, 0, R.string.video_character_president),
                new ContentItem(R.string.content_characters_whyldstyle, 0, R.string.video_character_wyldstyle),
                new ContentItem(R.string.content_characters_emmet, 0, R.string.video_character_emmet),
        };

        movieCharacters.setContentItems(movieCharactersContent);
        movieImages.setContentItems(movieImagesContent);
        movieOverview.setContentItems(movieOverviewContent);
        movieVideos.setContentItems(movieVideosContent);
    }

    /**
     * Gives videogameImages twelve preview/full image pairs plus metadata, and gives
     * videogameVideo metadata only. Each image gets its own description string resource through
     * setExtraRes inside an initializer block.
     */
    public void initVideoGameContent() {
        final String ContentVideoGameImagesDir = ContentDeviceDir + "content/videogame/images/";
        final String ContentVideoGameImagesFullDir = ContentCommonDir + "images/videogame/";

        // Element i uses file and description number i+1. For example, element 0 pairs
        // videogame_image_preview_1.png from the per-device root with videogame_image_full_1.jpg
        // from the shared root and content_images_description_1.
        final ContentItem[] videogameImagesContent = new ContentItem[] {
                new ContentItem(0, ContentVideoGameImagesDir + "videogame_image_preview_1.png", ContentVideoGameImagesFullDir + "videogame_image_full_1.jpg") {{ this.setExtraRes(new int[] {R.string.content_images_description_1}); }},
                new ContentItem(0, ContentVideoGameImagesDir + "videogame_image_preview_2.png", ContentVideoGameImagesFullDir + "videogame_image_full_2.jpg") {{ this.setExtraRes(new int[] {R.string.content_images_description_2}); }},
                new ContentItem(0, ContentVideoGameImagesDir + "videogame_image_preview_3.png", ContentVideoGameImagesFullDir + "videogame_image_full_3.jpg") {{ this.setExtraRes(new int[] {R.string.content_images_description_3}); }},
                new ContentItem(0, ContentVideoGameImagesDir + "videogame_image_preview_4.png", ContentVideoGameImagesFullDir + "videogame_image_full_4.jpg") {{ this.setExtraRes(new int[] {R.string.content_images_description_4}); }},
                new ContentItem(0, ContentVideoGameImagesDir + "videogame_image_preview_5.png", ContentVideoGameImagesFullDir + "videogame_image_full_5.jpg") {{ this.setExtraRes(new int[] {R.string.content_images_description_5}); }},
                new ContentItem(0, ContentVideoGameImagesDir + "videogame_image_preview_6.png", ContentVideoGameImagesFullDir + "videogame_image_full_6.jpg") {{ this.setExtraRes(new int[] {R.string.content_images_description_6}); }},
                new ContentItem(0, ContentVideoGameImagesDir + "videogame_image_preview_7.png", ContentVideoGameImagesFullDir + "videogame_image_full_7.jpg") {{ this.setExtraRes(new int[] {R.string.content_images_description_7}); }},
                new ContentItem(0, ContentVideoGameImagesDir + "videogame_image_preview_8.png", ContentVideoGameImagesFullDir + "videogame_image_full_8.jpg") {{ this.setExtraRes(new int[] {R.string.content_images_description_8}); }},
                new ContentItem(0, ContentVideoGameImagesDir + "videogame_image_preview_9.png", ContentVideoGameImagesFullDir + "videogame_image_full_9.jpg") {{ this.setExtraRes(new int[] {R.string.content_images_description_9}); }},
                new ContentItem(0, ContentVideoGameImagesDir + "videogame_image_preview_10.png", ContentVideoGameImagesFullDir + "videogame_image_full_10.jpg") {{ this.setExtraRes(new int[] {R.string.content_images_description_10}); }},
                new ContentItem(0, ContentVideoGameImagesDir + "videogame_image_preview_11.png", ContentVideoGameImagesFullDir + "videogame_image_full_11.jpg") {{ this.setExtraRes(new int[] {R.string.content_images_description_11}); }},
                new ContentItem(0, ContentVideoGameImagesDir + "videogame_image_preview_12.png", ContentVideoGameImagesFullDir + "videogame_image_full_12.jpg") {{ this.setExtraRes(new int[] {R.string.content_images_description_12}); }},
        };

        videogameImages.setContentItems(videogameImagesContent);
        videogameImages.setMetadata("video_game_images");

        // No children are attached to videogameVideo here; this metadata string is all this method
        // adds to it.
        videogameVideo.setMetadata("no_content");
    }

    /**
     * Builds a new array of thirteen building-set items on each call; initMainContent attaches it
     * to buildingSets. Each item starts with a title, a thumbnail path and a description resource.
     * It then gets a header JPEG path and a footer PNG path through the String[] overload of
     * setExtraRes, and a set-number string resource through the int[] overload.
     */
    public ContentItem[] initSetsContent() {
        // Thumbnails, headers and footers all come from the per-device root, so tablets and phones
        // have separate files.
        final String ContentSetsImagesDir = ContentDeviceDir + "content/sets/";

        // itemN uses files numbered N: thumbnail content_set_item_N.png, header
        // content_set_header_N.jpg and footer content_set_footer_N.png.
        final ContentItem item1 = new ContentItem(R.string.content_sets_gateway, ContentSetsImagesDir + "content_set_item_1.png", R.string.content_sets_description_gateway);
        final ContentItem item2 = new ContentItem(R.string.content_sets_melting, ContentSetsImagesDir + "content_set_item_2.png", R.string.content_sets_description_melting);
        final ContentItem item3 = new ContentItem(R.string.content_sets_badcops, ContentSetsImagesDir + "content_set_item_3.png", R.string.content_sets_description_badcops);
        final ContentItem item4 = new ContentItem(R.string.content_sets_cloud, ContentSetsImagesDir + "content_set_item_4.png", R.string.content_sets_description_cloud);
        final ContentItem item5 = new ContentItem(R.string.content_sets_icecream, ContentSetsImagesDir + "content_set_item_5.png", R.string.content_sets_description_icecream);
        final ContentItem item6 = new ContentItem(R.string.content_sets_trash, ContentSetsImagesDir + "content_set_item_6.png", R.string.content_sets_description_trash);
        final ContentItem item7 = new ContentItem(R.string.content_sets_castle, ContentSetsImagesDir + "content_set_item_7.png", R.string.content_sets_description_castle);
        final ContentItem item8 = new ContentItem(R.string.content_sets_duel, ContentSetsImagesDir + "content_set_item_8.png", R.string.content_sets_description_duel);
        final ContentItem item9 = new ContentItem(R.string.content_sets_chase, ContentSetsImagesDir + "content_set_item_9.png", R.string.content_sets_description_chase);
        final ContentItem item10 = new ContentItem(R.string.content_sets_lair, ContentSetsImagesDir + "content_set_item_10.png", R.string.content_sets_description_lair);
        final ContentItem item11 = new ContentItem(R.string.content_sets_flusher, ContentSetsImagesDir + "content_set_item_11.png", R.string.content_sets_description_flusher);
        final ContentItem item12 = new ContentItem(R.string.content_sets_ambush, ContentSetsImagesDir + "content_set_item_12.png", R.string.content_sets_description_ambush);
        final ContentItem item13 = new ContentItem(R.string.content_sets_thelego, ContentSetsImagesDir + "content_set_item_13.png", R.string.content_sets_description_thelego);

        // Each array element is whatever the second setExtraRes call in its chain returns. The two
        // overloads are chained so each item gets both its file paths and its number resource in
        // one expression.
        return new ContentItem[] {
                item1.setExtraRes(new String[] {ContentSetsImagesDir + "content_set_header_1.jpg", ContentSetsImagesDir + "content_set_footer_1.png"}).setExtraRes(new int[] {R.string.content_sets_gateway_number}),
                item2.setExtraRes(new String[] {ContentSetsImagesDir + "content_set_header_2.jpg", ContentSetsImagesDir + "content_set_footer_2.png"}).setExtraRes(new int[] {R.string.content_sets_melting_number}),
                item3.setExtraRes(new String[] {ContentSetsImagesDir + "content_set_header_3.jpg", ContentSetsImagesDir + "content_set_footer_3.png"}).setExtraRes(new int[] {R.string.content_sets_badcops_number}),
                item4.setExtraRes(new String[] {ContentSetsImagesDir + "content_set_header_4.jpg", ContentSetsImagesDir + "content_set_footer_4.png"}).setExtraRes(new int[] {R.string.content_sets_cloud_number}),
                item5.setExtraRes(new String[] {ContentSetsImagesDir + "content_set_header_5.jpg", ContentSetsImagesDir + "content_set_footer_5.png"}).setExtraRes(new int[] {R.string.content_sets_icecream_number}),
                item6.setExtraRes(new String[] {ContentSetsImagesDir + "content_set_header_6.jpg", ContentSetsImagesDir + "content_set_footer_6.png"}).setExtraRes(new int[] {R.string.content_sets_trash_number}),
                item7.setExtraRes(new String[] {ContentSetsImagesDir + "content_set_header_7.jpg", ContentSetsImagesDir + "content_set_footer_7.png"}).setExtraRes(new int[] {R.string.content_sets_castle_number}),
                item8.setExtraRes(new String[] {ContentSetsImagesDir + "content_set_header_8.jpg", ContentSetsImagesDir + "content_set_footer_8.png"}).setExtraRes(new int[] {R.string.content_sets_duel_number}),
                item9.setExtraRes(new String[] {ContentSetsImagesDir + "content_set_header_9.jpg", ContentSetsImagesDir + "content_set_footer_9.png"}).setExtraRes(new int[] {R.string.content_sets_chase_number}),
                item10.setExtraRes(new String[] {ContentSetsImagesDir + "content_set_header_10.jpg", ContentSetsImagesDir + "content_set_footer_10.png"}).setExtraRes(new int[] {R.string.content_sets_lair_number}),
                item11.setExtraRes(new String[] {ContentSetsImagesDir + "content_set_header_11.jpg", ContentSetsImagesDir + "content_set_footer_11.png"}).setExtraRes(new int[] {R.string.content_sets_flusher_number}),
                item12.setExtraRes(new String[] {ContentSetsImagesDir + "content_set_header_12.jpg", ContentSetsImagesDir + "content_set_footer_12.png"}).setExtraRes(new int[] {R.string.content_sets_ambush_number}),
                item13.setExtraRes(new String[] {ContentSetsImagesDir + "content_set_header_13.jpg", ContentSetsImagesDir + "content_set_footer_13.png"}).setExtraRes(new int[] {R.string.content_sets_thelego_number}),
        };
    }

    private void initApps() {

    }

    /**
     * Builds five entries. Each has a title, a shared background, a description string resource,
     * one link string resource and its own list of photos. Returns the array for the constructor
     * to store in LEGOLAND.
     */
    private ContentItem[] initLegoland() {
        //Legoland images directory
        final String ContentLegolandDir = ContentCommonDir + "apps/legoland/";
        // This single background file under the per-device main directory serves all five entries.
        final String ContentLegolandItem = ContentDeviceDir + "main/content_legoland_bg.jpg";

        // Titles and descriptions differ per entry; the image path passed is the same for all
        // five.
        final ContentItem windsor = new ContentItem(R.string.content_legoland_windsor, ContentLegolandItem, R.string.content_legoland_description_windsor);
        final ContentItem florida = new ContentItem(R.string.content_legoland_florida, ContentLegolandItem, R.string.content_legoland_description_florida);
        final ContentItem deutschland = new ContentItem(R.string.content_legoland_deutschland, ContentLegolandItem, R.string.content_legoland_description_deutschland);
        final ContentItem california = new ContentItem(R.string.content_legoland_california, ContentLegolandItem, R.string.content_legoland_description_california);
        final ContentItem billund = new ContentItem(R.string.content_legoland_billund, ContentLegolandItem, R.string.content_legoland_description_billund);

        // Each entry gets one link string resource through the int[] form of setExtraRes.
        windsor.setExtraRes(new int[] {R.string.link_legoland_windsor});
        florida.setExtraRes(new int[] {R.string.link_legoland_florida});
        deutschland.setExtraRes(new int[] {R.string.link_legoland_deutschland});
        california.setExtraRes(new int[] {R.string.link_legoland_california});
        billund.setExtraRes(new int[] {R.string.link_legoland_billund});

        // The photo lists differ in length: 5, 4, 6, 5 and 5 for items_1 to items_5, 25 in all.
        // The files sit under the shared root and are numbered from 1 in array order.
        final ContentItem[] items_1 = new ContentItem[] {
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_windsor_1.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_windsor_2.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_windsor_3.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_windsor_4.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_windsor_5.jpg"); }}
        };

        final ContentItem[] items_2 = new ContentItem[] {
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_florida_1.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_florida_2.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_florida_3.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_florida_4.jpg"); }}
        };

        final ContentItem[] items_3 = new ContentItem[] {
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_de_1.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_de_2.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_de_3.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_de_4.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_de_5.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_de_6.jpg"); }}
        };

        final ContentItem[] items_4 = new ContentItem[] {
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_california_1.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_california_2.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_california_3.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_california_4.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_california_5.jpg"); }}
        };

        final ContentItem[] items_5 = new ContentItem[] {
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_bilund_1.jpg");}},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_bilund_2.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_bilund_3.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_bilund_4.jpg"); }},
                new ContentItem() {{ this.setContentResPath(ContentLegolandDir + "legoland_bilund_5.jpg"); }}
        };

        // Pairs items_1 with windsor, items_2 with florida, and so on in order. The array holds
        // the values that setContentItems returns.
        return new ContentItem[] {
                windsor.setContentItems(items_1),
                florida.setContentItems(items_2),
                deutschland.setContentItems(items_3),
                california.setContentItems(items_4),
                billund.setContentItems(items_5)
        };
    }
}
