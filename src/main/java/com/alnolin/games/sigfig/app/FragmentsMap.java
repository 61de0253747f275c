/*
 * Registers the game's fragment classes and builds one instance of each, keyed by class, in a map
 * callers cannot modify. LIST fixes the order that getFragmentInstance switches on.
 * LAYOUT_TO_FRAGMENT_MAP ties four container view ids to the fragments that own them, and
 * getContainerId sends the remaining three fragments into the items container.
 */
package com.alnolin.games.sigfig.app;

import android.util.SparseArray;

import com.alnolin.R;
import com.alnolin.games.sigfig.fragments.BaseFragment;
import com.alnolin.games.sigfig.fragments.ColorsFragment;
import com.alnolin.games.sigfig.fragments.DollFragment;
import com.alnolin.games.sigfig.fragments.FinalOptionsFragment;
import com.alnolin.games.sigfig.fragments.HeaderFragment;
import com.alnolin.games.sigfig.fragments.ItemsFragment;
import com.alnolin.games.sigfig.fragments.SceneFragment;
import com.alnolin.games.sigfig.fragments.SceneSelectionFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentsMap {

    /**
     * Position matters here: getFragmentInstance maps index 0 to SceneFragment through index 6 to
     * FinalOptionsFragment, so adding or reordering an entry needs a matching case there.
     */
    public static final List<Class<? extends BaseFragment>> LIST = new ArrayList<Class<? extends BaseFragment>>(8) {{
        add(SceneFragment.class);
        add(HeaderFragment.class);
        add(DollFragment.class);
        add(ItemsFragment.class);
        add(ColorsFragment.class);
        add(SceneSelectionFragment.class);
        add(FinalOptionsFragment.class);
    }};

    /**
     * Keyed by container view id. ColorsFragment, SceneSelectionFragment and FinalOptionsFragment
     * have no entry and are placed only through the redirect in getContainerId.
     */
    public static final SparseArray<Class<? extends BaseFragment>> LAYOUT_TO_FRAGMENT_MAP = new SparseArray<Class<? extends BaseFragment>>() {{
        put(R.id.sigfig_scene, SceneFragment.class);
        put(R.id.sigfig_header, HeaderFragment.class);
        put(R.id.sigfig_doll, DollFragment.class);
        put(R.id.sigfig_items, ItemsFragment.class);
    }};

    /**
     * Builds one new instance per class in LIST. The returned map is read-only, but the fragment
     * objects inside it are the shared instances the activity keeps adding and removing.
     */
    public static Map<Class<? extends BaseFragment>, BaseFragment> createFragmentsMap() {
        Map<Class<? extends BaseFragment>, BaseFragment> fragments = new HashMap<>(LIST.size());

        for (Class<? extends BaseFragment> fragmentClass : LIST) {
            fragments.put(fragmentClass, getFragmentInstance(fragmentClass));
        }

        return Collections.unmodifiableMap(fragments);
    }

    public static int getContainerId(Class<? extends BaseFragment> clazz) {
        // These three panels share the items container, so ColorsFragment, for example, resolves
        // to R.id.sigfig_items.
        if (clazz == ColorsFragment.class || clazz == SceneSelectionFragment.class
                || clazz == FinalOptionsFragment.class) {
            clazz = ItemsFragment.class;
        }
        // Reverse lookup: find the index holding the class, then read the view id stored at that
        // index.
        return LAYOUT_TO_FRAGMENT_MAP.keyAt(LAYOUT_TO_FRAGMENT_MAP.indexOfValue(clazz));
    }

    public static BaseFragment getFragmentInstance(Class<? extends BaseFragment> fragmentClass) {
        switch (LIST.indexOf(fragmentClass)) {
            case 0:
                return new SceneFragment();
            case 1:
                return new HeaderFragment();
            case 2:
                return new DollFragment();
            case 3:
                return new ItemsFragment();
            case 4:
                return new ColorsFragment();
            case 5:
                return new SceneSelectionFragment();
            case 6:
                return new FinalOptionsFragment();
            // A class outside LIST yields null, and createFragmentsMap would store that null as
            // the class's value.
            default:
                return null;
        }
    }
}
