/*
 * Tracks the current customization step, the item last chosen, and a map of chosen items keyed by
 * type, and exposes them through StateProvider. Steps are numbered from 1: moveToStep(n) takes
 * Step.values()[n - 1], and the constructor starts at step 1.
 */
package com.alnolin.games.sigfig.adapter;

import com.alnolin.games.sigfig.model.Item;
import com.alnolin.games.sigfig.model.ItemType;
import com.alnolin.games.sigfig.model.Step;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides for user to alter steps forward and backwards,
 * provides information about current step
 *
 */
public class StepAdapter implements StateProvider {

    Step current = Step.values()[0];
    Item lastItem;
    Map<ItemType, Item> options = new HashMap<ItemType, Item>();

    public StepAdapter() {
        moveToStep(1);
    }

    public Map<ItemType, Item> getSelectedOptions() {
        return options;
    }

    public Step getCurrentStep() {
        return current;
    }

    public int getPosition() {
        return current == null ? 0 : current.step;
    }

    public void selectOption(Item item) {
        options.put(item.type, item);
        lastItem = item;
    }

    public void setSelectedOptions(Map<ItemType, Item> options) {
        this.options = options;
    }

    public Step moveToStep(int step) {
        current = Step.values()[step - 1];
        // Each move resets lastItem to an empty Item of the new step's type, so an earlier choice
        // is not reported for the new step.
        lastItem = new Item(ItemType.getItemTypeForStep(this.current.step));
        return current;
    }

    @Override
    public Item getLastItem() {
        return lastItem;
    }
}
