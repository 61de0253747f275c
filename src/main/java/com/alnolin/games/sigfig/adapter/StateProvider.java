package com.alnolin.games.sigfig.adapter;

import com.alnolin.games.sigfig.model.Item;
import com.alnolin.games.sigfig.model.ItemType;
import com.alnolin.games.sigfig.model.Step;

import java.util.Map;

/**
 * Provides information about current step
 * and selected options
 *
 */
public interface StateProvider {
    /**
     * StepAdapter keys this map by ItemType, so a new selection replaces the previous one of the
     * same type.
     */
    Map<ItemType, Item> getSelectedOptions();
    Step getCurrentStep();
    int getPosition();
    Item getLastItem();

}
