package com.alnolin.games.sigfig.model;

/**
 * These are plain states with no data attached.
 */
public enum ZoomState {
    NORMAL,
    SCENE_ZOOM,     // a state in what a user view a Doll on the Scene
    FINAL_ZOOM      // means that result image will be done in the next frame
}
