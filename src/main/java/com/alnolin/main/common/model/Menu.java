/*
 * Defines the fixed main-menu entries, each a MenuItem built from a string, a drawable and a color
 * resource, and exposes them together through ITEMS.
 */
package com.alnolin.main.common.model;

import com.alnolin.R;
import com.alnolin.main.common.model.item.MenuItem;

public class Menu {
    // @formater:off

    private static final MenuItem  movie = new MenuItem(R.string.menu_movie, R.drawable.main_menu_1, R.color.menu_blue);
    private static final MenuItem videogame = new MenuItem(R.string.menu_videogame, R.drawable.main_menu_2, R.color.menu_red);
    private static final MenuItem  buildingSets = new MenuItem(R.string.menu_building_sets, R.drawable.main_menu_3, R.color.menu_green);
    private static final MenuItem    games = new MenuItem(R.string.menu_games, R.drawable.main_menu_4, R.color.menu_orange);
    private static final MenuItem mobileApps = new MenuItem(R.string.menu_mobile_apps, R.drawable.main_menu_5, R.color.menu_yellow);

    /**
     * Array position follows the drawable numbering, so index i holds the entry using
     * main_menu_(i+1), from movie at 0 to mobileApps at 4.
     */
    public static final MenuItem[] ITEMS = {movie, videogame, buildingSets, games, mobileApps};

// @formater:on
}
