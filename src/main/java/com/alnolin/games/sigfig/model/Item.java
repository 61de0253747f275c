package com.alnolin.games.sigfig.model;

/**
 * One chosen option. Its type is fixed at construction; color, path, resource id and metadata can
 * be changed later.
 */
public class Item {
    private String itemPath;
    private String metadata;
    private int resId;
    public final ItemType type;
    private ItemColor color;

    public Item(ItemType _type) {
        this.type = _type;
        // New items start at NOCOLOR rather than null, so getColor() returns non-null until
        // setColor(null) is called.
        this.color = ItemColor.NOCOLOR;
    }

    /**
     * Gets color.
     *
     * @return  the color
     */
    public ItemColor getColor() {
        return color;
    }

    /**
     * Sets color.
     *
     * @param  color  the color
     */
    public void setColor(ItemColor color) {
        this.color = color;
    }

    /**
     * Gets item path.
     *
     * @return  the item path
     */
    public String getItemPath() {
        return itemPath;
    }

    /**
     * Sets item path.
     *
     * @param  itemPath  the item path
     */
    public void setItemPath(String itemPath) {
        this.itemPath = itemPath;
    }

    /**
     * Is head option boolean.
     *
     * @return  the boolean
     */
    public boolean isHeadOption() {
        // Only EYES, EYEBROWS, MOUTH and HAIR count as head options.
        return ItemType.isHeadOption(this.type);
    }

    /**
     * Is colored boolean.
     *
     * @return  the boolean
     */
    public boolean isColored() {
        return ItemType.isColored(this.type);
    }

    /**
     * Is accessories boolean.
     *
     * @return  the boolean
     */
    public boolean isAccessories() {
        // This compares step numbers, so it is true for both ACCESSORIES_HAT and
        // ACCESSORIES_OTHER.
        return this.type.step == Step.ACCESSORIES.step;
    }

    /**
     * Gets item resource id.
     *
     * @return  the item resource id
     */
    public int getItemResourceId() {
        return resId;
    }

    /**
     * Sets res id.
     *
     * @param  resId  the res id
     */
    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * Gets metadata.
     *
     * @return  the metadata
     */
    public String getMetadata() {
        return metadata;
    }

    /**
     * Sets metadata.
     *
     * @param  metadata  the metadata
     */
    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        return "Item:\n" + "Type = " + this.type + "\nColor = " + this.color + "\nPath = " + this.itemPath + "\nResource = " + this.resId + "\nMetadata = " +
                this.metadata;
    }
}
