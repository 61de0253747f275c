package com.alnolin.games.sigfig.model;

/**
 * Each type carries the step number of its Step and a path name. SCENE's path is empty.
 */
public enum ItemType {
    EYES(Step.EYES.step, "eyes"), EYEBROWS(Step.EYEBROWS.step, "eyebrows"),
    MOUTH(Step.MOUTH.step, "mouth"), HAIR(Step.HAIR.step, "hair"), SHIRT(Step.SHIRT.step, "shirt"),
    PANTS(Step.PANTS.step, "pants"), ACCESSORIES_HAT(Step.ACCESSORIES.step, "accessories_hat"),
    ACCESSORIES_OTHER(Step.ACCESSORIES.step, "accessories_other"), SCENE(Step.SCENE.step, "");
    public final int step;
    public final String path;

    /**
     * Gets item type for step.
     *
     * @param  step  the step
     *
     * @return  the item type for step
     */
    public static ItemType getItemTypeForStep(int step) {
        for (ItemType type : ItemType.values()) {
            if (type.step == step) {
                // The first match in declaration order wins, so step 7 always gives
                // ACCESSORIES_HAT and never ACCESSORIES_OTHER.
                return type;
            }
        }
        // A step with no type, such as FINISH's 9, gives null.
        return null;
    }

    /**
     * Gets item type for name.
     *
     * @param  name  the name
     *
     * @return  the item type for name
     */
    public static ItemType getItemTypeForName(String name) {
        for (ItemType type : ItemType.values()) {
            // Matches the constant name, not the path, ignoring case. "hair" gives HAIR, but
            // "accessories hat" matches nothing. A null name matches nothing and gives null.
            if (type.toString().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Is head option boolean.
     *
     * @param  type  the type
     *
     * @return  the boolean
     */
    public static boolean isHeadOption(ItemType type) {
        return type == EYES ||
                type == EYEBROWS ||
                type == MOUTH ||
                type == HAIR;
    }

    /**
     * Is colored boolean.
     *
     * @param  type  the type
     *
     * @return  the boolean
     */
    public static boolean isColored(ItemType type) {
        return type == HAIR || type == SHIRT || type == PANTS;
    }

    ItemType(int _step, String _path) {
        this.step = _step;
        this.path = _path;
    }

    /**
     * Is doll item boolean.
     *
     * @return  the boolean
     */
    public boolean isDollItem() {
        // Every step below SCENE's 8 counts, so SCENE is the only type that is not a doll item.
        return this.step < Step.SCENE.step;
    }
}
