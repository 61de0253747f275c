/*
 * Lets callers switch the main screen between menu and content.
 */
package com.alnolin.main.common.controllers;

public interface IMenuController {
    void onMenuButtonClick();

    void showMenu();

    void showContent();

    void blockOpen(boolean block);

    boolean isContentShowing();
}
