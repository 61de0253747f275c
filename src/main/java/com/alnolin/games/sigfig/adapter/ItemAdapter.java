/*
 * Builds the option list for one customization step and renders it as ItemView rows. The
 * constructor maps the step to an ItemType and collects matching asset paths through getItems.
 * Unless the type is EYES, it then appends one Item of that type with no path. The first
 * BLANK_VIEWS_OFFSET positions hold null and are drawn as disabled spacers. Their height is a
 * per-step fraction of the layout's item height, so real options start at position 3.
 */
package com.alnolin.games.sigfig.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnolin.games.sigfig.content.ContentDescriptor;
import com.alnolin.games.sigfig.model.Item;
import com.alnolin.games.sigfig.model.ItemColor;
import com.alnolin.games.sigfig.model.ItemType;
import com.alnolin.games.sigfig.model.Step;
import com.alnolin.games.sigfig.views.GameLayout;
import com.alnolin.games.sigfig.views.ItemView;
import com.alnolin.util.L;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends BaseAdapter {

    public static final String ICONS_PATH = "sigfig/icons/";
    public static final float HEAD_OFFSET = 0.07f;
    public static final float ACCESSORIES_OFFSET = 0.06f;
    public static final float SHIRT_OFFSET = 0.04f;
    public static final float PANTS_OFFSET = 0.06f;
    public static final int BLANK_VIEWS_OFFSET = 3;

    /**
     * Eyes and mouth start from these base images, held in one static list filled by an anonymous
     * subclass initializer.
     */
    public static final List<Item> defaultItems = new ArrayList<Item>() {{
        Item eyes = new Item(ItemType.EYES);
        eyes.setItemPath("sigfig/full/eyes/eyes-00.png");
        Item mouth = new Item(ItemType.MOUTH);
        mouth.setItemPath("sigfig/full/mouth/mouth-00.png");
        add(eyes);
        add(mouth);
    }};

    private int offsetHeight;

    private List<Item> items;

    public ItemAdapter(Step step, ItemColor color, Context context) {
        final ItemType type = ItemType.getItemTypeForStep(step.step);

        items = getItems(type, color, context, true);

        if (type != ItemType.EYES){
        	// This trailing Item is never given a path.
        	items.add(new Item(type));
        }
        L.d("ItemAdapter", "items = "+items.size());
        // The spacer height is read from GameLayout.getParams(), so those params must be available
        // when the adapter is built.
        offsetHeight = getOffsetHeight(step);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ItemView itemView = (ItemView) convertView;
        if (itemView == null) {
            itemView = new ItemView(viewGroup.getContext());
        }
        // Spacer positions never read from items, because their entries there are null.
        if (i < BLANK_VIEWS_OFFSET){
            itemView.setBlank(offsetHeight);
        } else {
            itemView.setItem(items.get(i));
        }
        return itemView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Spacer rows cannot be selected, so clicks do not reach the null entries at positions 0
        // to 2.
        if (position < BLANK_VIEWS_OFFSET){
            return false;
        } else {
            return true;
        }
    }

    public Item getOptionItemForPosition(int position){
        // Positions below BLANK_VIEWS_OFFSET return null.
        return items.get(position);
    }

    private List<Item> getItems(ItemType type, ItemColor color, Context context, boolean isBase) {
        // A step that maps to no item type yields an empty list, with no spacers.
        if (type == null){
            return new ArrayList<Item>();
        }
        int offset = 0;
        // Only the outer call pads with spacers. The recursive accessories call passes false, so
        // its items follow directly after the hats.
        if (isBase) {
            offset = BLANK_VIEWS_OFFSET;
        }

        // A missing color falls back by type: hair uses black, and shirt and pants use the default
        // set. Other types keep NOCOLOR and take every file.
        if (color == ItemColor.NOCOLOR){
            switch (type) {
                case HAIR:
                    color = ItemColor.BLACK;
                    break;
                case SHIRT:
                case PANTS:
                    color = ItemColor.DEFAULT;
                    break;
            }
        }

        String[] all = ContentDescriptor.getItemsFrom(type.path);
        // The capacity is only a size hint: the offset plus one item per color group.
        List<Item> items = new ArrayList<Item>(offset + all.length/ItemColor.COLORS_COUNT);

        for (int i = 0; i < offset; i++) {
            items.add(null);
        }

        // For DEFAULT, entries are read from index 1. A name containing the color tag for i modulo
        // COLORS_COUNT is added, and i then jumps COLORS_COUNT further before the loop's own
        // increment.
        if (color == ItemColor.DEFAULT) {
            for (int i = 1; i < all.length; i++) {
                String s = all[i];
                if (s.contains("color-" + i % ItemColor.COLORS_COUNT)) {
                    addItem(items, type, s, color);
                    i += ItemColor.COLORS_COUNT;
                }
            }
        } else {
            for (String s : all) {
                // Otherwise a file is kept when its name contains color-<id>, or every file is
                // kept when the color is NOCOLOR.
                if (color == ItemColor.NOCOLOR || s.contains("color-" + color.id)) {
                    addItem(items, type, s, color);
                }
            }
        }

        // The hat step also lists the other accessories after the hats, in the same color.
        if (type == ItemType.ACCESSORIES_HAT) {
            items.addAll(getItems(ItemType.ACCESSORIES_OTHER, color, context, false));
        }
        return items;
    }

    private void addItem(List<Item> items, ItemType type, String path, ItemColor color) {
        Item item = new Item(type);
        item.setItemPath(path);
        if (path != null) {
            item.setColor(color);
        }
        items.add(item);
    }
    private int getOffsetHeight(Step step) {
        // For example, with an items height of 1000 px, head steps get 70, shirt gets 40, and
        // pants and accessories get 60. Any other step gets 0, and the int cast drops fractions.
        int baseH = GameLayout.getParams().getItemsHeight();
        int res = 0;
        switch (step) {
            case EYES:
            case EYEBROWS:
            case MOUTH:
            case HAIR:
                res = (int) (baseH * HEAD_OFFSET);
                break;
            case SHIRT:
                res = (int) (baseH * SHIRT_OFFSET);
                break;
            case PANTS:
                res = (int) (baseH * PANTS_OFFSET);
                break;
            case ACCESSORIES:
                res = (int) (baseH * ACCESSORIES_OFFSET);
                break;
        }
        return res;
    }

    public int getOffsetHeight() {
        return offsetHeight;
    }
}
