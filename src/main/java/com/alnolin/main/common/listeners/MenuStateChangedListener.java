/*
 * Callback telling listeners which pane, menu or content, the state changed to.
 */
package com.alnolin.main.common.listeners;

public interface MenuStateChangedListener {
    void onStateChanged(Pane pane);

    public enum Pane {
        MENU,
        CONTENT
    }
}
