/*
 * Builds the lists of doll asset file names for each category from format templates. getItemsFrom
 * maps a category key to one of two generators. getNoColorItems gives one name per index, with the
 * number padded to two digits. getColoredItems gives one name for every pairing of an index and a
 * color. Hats and other accessories share one template, and the other accessories are numbered
 * after the hats.
 */
package com.alnolin.games.sigfig.content;

public class ContentDescriptor {

    public static final String EYES_TEMPLATE = "eyes-%s.png";
    public static final String EYEBROWS_TEMPLATE = "eyebrows-%s.png";
    public static final String MOUTH_TEMPLATE = "mouth-%s.png";
    public static final String HAIR_TEMPLATE = "hair-%s-color-%s.png";
    public static final String SHIRT_TEMPLATE = "shirt-%s-color-%s.png";
    public static final String PANTS_TEMPLATE = "pants-%s-color-%s.png";
    public static final String ACCESSORIES_TEMPLATE = "accessories-%s.png";

    public static final String EYES = "eyes";
    public static final String EYEBROWS = "eyebrows";
    public static final String MOUTH = "mouth";
    public static final String HAIR = "hair";
    public static final String SHIRT = "shirt";
    public static final String PANTS = "pants";
    public static final String ACC_HAT = "accessories_hat";
    public static final String ACC_OTHER = "accessories_other";

    public static final int EYES_COUNT = 15;
    public static final int EYEBROWS_COUNT = 14;
    public static final int MOUTH_COUNT = 15;
    public static final int HAIR_COUNT = 17;
    public static final int SHIRT_COUNT = 19;
    public static final int PANTS_COUNT = 17;
    public static final int COLORS_COUNT = 9;
    public static final int ACC_HAT_COUNT = 13;
    public static final int ACC_OTHER_COUNT = 7;
    
    public static String[] getItemsFrom(String path){
        // Hats use indices 0 to 12 and other accessories use 13 to 19 of the same accessories
        // template, so the two ranges never overlap.
        if (EYES.equals(path))
            return getNoColorItems(EYES_TEMPLATE, 0, EYES_COUNT);
        else if (EYEBROWS.equals(path))
            return getNoColorItems(EYEBROWS_TEMPLATE, 0, EYEBROWS_COUNT);
        else if (MOUTH.equals(path))
            return getNoColorItems(MOUTH_TEMPLATE, 0, MOUTH_COUNT);
        else if (HAIR.equals(path))
            return getColoredItems(HAIR_TEMPLATE, HAIR_COUNT);
        else if (SHIRT.equals(path))
            return getColoredItems(SHIRT_TEMPLATE, SHIRT_COUNT);
        else if (PANTS.equals(path))
            return getColoredItems(PANTS_TEMPLATE, PANTS_COUNT);
        else if (ACC_HAT.equals(path))
            return getNoColorItems(ACCESSORIES_TEMPLATE, 0, ACC_HAT_COUNT);
        else if (ACC_OTHER.equals(path))
            return getNoColorItems(ACCESSORIES_TEMPLATE, ACC_HAT_COUNT, ACC_OTHER_COUNT);
        // Any key not matched above, including null, gets an empty array rather than null.
        return new String[]{};
    }

    private static String[] getNoColorItems(String template, int from, int count){
        String[] items = new String[count];
        // The index i starts at from, but the array slot is i - from. Indices below 10 get a
        // leading zero, so i = 3 gives eyes-03.png, and from = 13 with count = 7 gives
        // accessories-13.png through accessories-19.png.
        for (int i = from; i < from + count; i++) {
            items[i - from] = String.format(template, i < 10 ? "0" + i : String.valueOf(i));
        }
        return items;
    }

    private static String[] getColoredItems(String template, int count){
        // The array holds count * COLORS_COUNT names ordered by item, then color, so slot i*9+j
        // holds item i in color j. Hair gives 17*9 = 153 names, and slot 22 is
        // hair-02-color-4.png. The color number is not zero-padded.
        String[] items = new String[count * COLORS_COUNT];
        for (int i = 0; i < count; i++) {
            String number = i < 10 ? "0" + i : String.valueOf(i);
            for (int j = 0; j < COLORS_COUNT; j++) {
                items[i * COLORS_COUNT + j] = String.format(template, number, String.valueOf(j));
            }
        }
        return items;
    }

}
