package com.alnolin.games.sigfig.model;

// Just marks all possible parameters for the step item structure
public enum ItemParams {
    /**
     * These are markers only; the enum holds no values of its own.
     */
    WIDTH,
    HEIGHT,
    MARGIN_BOTTOM
}
