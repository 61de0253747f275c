/*
 * Maps item colors to integer ids, with two negative-id sentinels ahead of the palette colors,
 * which count up from zero.
 */
package com.alnolin.games.sigfig.model;

public enum ItemColor {
    NOCOLOR(-1),
    DEFAULT(-2),
    BLACK(0),
    WHITE(1),
    GREY(2),
    BLUE(3),
    GREEN(4),
    ORANGE(5),
    RED(6),
    PINK(7),
    PURPLE(8);
    public final int id;
    /**
     * Eleven constants minus the two sentinels gives 9.
     */
    public static final int COLORS_COUNT = values().length - 2;

    public static ItemColor getColorForId(int _id) {
        for (ItemColor color : ItemColor.values()) {
            if (color.id == _id) {
                return color;
            }
        }
        return null;
    }

    ItemColor(int _value) {
        this.id = _value;
    }

}
