package com.alnolin.main.common.controllers;

/**
 * Interface to notify main screen of various events
 */
public interface IMainController {

    boolean isAnimating();

    /**
     * ContentDialog sets this true while its open or close animation runs.
     */
    void setAnimating(boolean isAnimationRunning);

    void toggleSound();

}
