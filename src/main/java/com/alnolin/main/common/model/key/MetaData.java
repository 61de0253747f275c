/*
 * Defines fixed string tags naming special content groups; all are lowercase except LEGOLAND,
 * whose value starts with a capital.
 */
package com.alnolin.main.common.model.key;

public class MetaData {
    public static final String BRICK_BUST = "brick_bust";
    public static final String SIG_FIG = "sig_fig";
    public static final String BUILDING_SETS = "building_sets";
    public static final String NO_CONTENT = "no_content";
    public static final String VIDEOGAME_IMAGES = "video_game_images";
    public static final String LEGOLAND = "Legoland";
}
