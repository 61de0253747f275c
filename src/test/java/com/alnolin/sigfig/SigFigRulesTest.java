/*
 * Exercises the SigFig character builder's rules through its own adapters and model classes, under
 * Robolectric so Android views and resources exist. One test drives a StepAdapter through option
 * selection and step moves. One turns its state into JSON with StateBundle and reads it back. One
 * checks the item file names ContentDescriptor produces and how ItemAdapter places them after
 * blank cells, and one checks recycled SceneAdapter cells. The item helper builds the options the
 * first two tests select.
 */
package com.alnolin.sigfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.alnolin.R;
import com.alnolin.games.sigfig.adapter.ItemAdapter;
import com.alnolin.games.sigfig.adapter.SceneAdapter;
import com.alnolin.games.sigfig.adapter.StepAdapter;
import com.alnolin.games.sigfig.content.ContentDescriptor;
import com.alnolin.games.sigfig.model.Item;
import com.alnolin.games.sigfig.model.ItemColor;
import com.alnolin.games.sigfig.model.ItemType;
import com.alnolin.games.sigfig.model.StateBundle;
import com.alnolin.games.sigfig.model.Step;
import com.alnolin.games.sigfig.views.GameLayout;
import com.alnolin.games.sigfig.views.ItemView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the SigFig jobs rest on: step moves and selections, the saved state, the item file names. */
@RunWith(RobolectricTestRunner.class)
public class SigFigRulesTest {

    /**
     * Builds an option of the given type with its file path and colour set; the path may be null,
     * which the round-trip test relies on to show a null path survives.
     */
    private static Item item(ItemType type, String path, ItemColor color) {
        Item item = new Item(type);
        item.setItemPath(path);
        item.setColor(color);
        return item;
    }

    @Test
    public void stepAdapterMovesAndKeepsOneOptionPerType() {
        StepAdapter adapter = new StepAdapter();
        // A fresh adapter starts at the eyes step, and its last item already carries the eyes type
        // before anything is selected.
        assertEquals(Step.EYES, adapter.getCurrentStep());
        assertEquals(ItemType.EYES, adapter.getLastItem().type);

        Item first = item(ItemType.HAIR, "hair-00-color-0.png", ItemColor.BLACK);
        Item second = item(ItemType.HAIR, "hair-01-color-0.png", ItemColor.BLACK);
        // Selecting two options of the same type keeps only the later one, because selections are
        // keyed by ItemType; the last item follows the most recent selection.
        adapter.selectOption(first);
        adapter.selectOption(second);
        assertEquals(1, adapter.getSelectedOptions().size());
        assertSame(second, adapter.getSelectedOptions().get(ItemType.HAIR));
        assertSame(second, adapter.getLastItem());

        // moveToStep takes a step number and returns the Step it lands on: 7 gives accessories and
        // 9 gives finish, whose last item has no type. Moving does not clear earlier selections.
        assertEquals(Step.ACCESSORIES, adapter.moveToStep(7));
        assertEquals(ItemType.ACCESSORIES_HAT, adapter.getLastItem().type);
        assertEquals(Step.FINISH, adapter.moveToStep(9));
        assertNull(adapter.getLastItem().type);
        assertSame(second, adapter.getSelectedOptions().get(ItemType.HAIR));
        // Step 10 lies past the last step and surfaces as an ArrayIndexOutOfBoundsException, while
        // the current step stays at finish, so a failed move leaves the adapter as it was.
        try {
            adapter.moveToStep(10);
            throw new AssertionError("step 10 was accepted");
        } catch (ArrayIndexOutOfBoundsException expected) {
            assertEquals(Step.FINISH, adapter.getCurrentStep());
        }
    }

    @Test
    public void stateBundleRoundTripKeepsStepItemsAndNulls() {
        StepAdapter adapter = new StepAdapter();
        // The state uses a step other than the default, a coloured hair option, an eyebrows option
        // with a null path and a scene known only by a drawable resource, so each kind of field
        // crosses the JSON round trip.
        adapter.moveToStep(Step.SCENE.step);
        adapter.selectOption(item(ItemType.HAIR, "hair-03-color-0.png", ItemColor.BLUE));
        adapter.selectOption(item(ItemType.EYEBROWS, null, ItemColor.NOCOLOR));
        Item scene = new Item(ItemType.SCENE);
        scene.setResId(R.drawable.sigfig_scene_02);
        adapter.selectOption(scene);

        // Going through toJSON, its string form and fromJSON must keep the step, the three
        // selections keyed by type, the hair path and colour, the null eyebrows path, and the
        // scene's resource id with null metadata.
        StepAdapter back = StateBundle.fromJSON(StateBundle.toJSON(adapter).toString());
        assertEquals(Step.SCENE, back.getCurrentStep());
        assertEquals(3, back.getSelectedOptions().size());
        Item hair = back.getSelectedOptions().get(ItemType.HAIR);
        assertEquals("hair-03-color-0.png", hair.getItemPath());
        assertEquals(ItemColor.BLUE, hair.getColor());
        assertNull(back.getSelectedOptions().get(ItemType.EYEBROWS).getItemPath());
        assertEquals(R.drawable.sigfig_scene_02, back.getSelectedOptions().get(ItemType.SCENE).getItemResourceId());
        assertNull(back.getSelectedOptions().get(ItemType.SCENE).getMetadata());

        // An empty JSON object gives a fresh adapter, at the eyes step with no selections, rather
        // than an exception.
        StepAdapter broken = StateBundle.fromJSON("{}");
        assertEquals(Step.EYES, broken.getCurrentStep());
        assertTrue(broken.getSelectedOptions().isEmpty());
    }

    @Test
    public void itemFileNamesFollowTypeNumberAndColour() {
        // Hair files come as 17 styles times 9 colours, ordered style first, so the index is
        // style*9+colour; for example 2*9+4 = 22 is "hair-02-color-4.png". The scene type's path
        // yields an empty array.
        String[] hair = ContentDescriptor.getItemsFrom(ContentDescriptor.HAIR);
        assertEquals(17 * 9, hair.length);
        assertEquals("hair-02-color-4.png", hair[2 * 9 + 4]);
        assertEquals("accessories-13.png", ContentDescriptor.getItemsFrom(ContentDescriptor.ACC_OTHER)[0]);
        assertArrayEquals(new String[0], ContentDescriptor.getItemsFrom(ItemType.SCENE.path));

        // A GameLayout is created before any adapter is built, here and in the scene test.
        new GameLayout(RuntimeEnvironment.getApplication());
        // With no colour, the hair adapter shows BLANK_VIEWS_OFFSET blank cells, the 17 styles and
        // one last cell. Blanks give null and are disabled. The first real cell at position 3 is
        // style 00 in colour 0, reported as BLACK, and the final cell is an option with a null
        // path.
        ItemAdapter black = new ItemAdapter(Step.HAIR, ItemColor.NOCOLOR, RuntimeEnvironment.getApplication());
        assertEquals(ItemAdapter.BLANK_VIEWS_OFFSET + 17 + 1, black.getCount());
        assertNull(black.getOptionItemForPosition(0));
        assertFalse(black.isEnabled(ItemAdapter.BLANK_VIEWS_OFFSET - 1));
        assertEquals("hair-00-color-0.png", black.getOptionItemForPosition(3).getItemPath());
        assertEquals(ItemColor.BLACK, black.getOptionItemForPosition(3).getColor());
        assertNull(black.getOptionItemForPosition(black.getCount() - 1).getItemPath());

        // RED maps to colour index 6: the second-to-last cell holds style 16, the last style, as
        // "hair-16-color-6.png".
        ItemAdapter red = new ItemAdapter(Step.HAIR, ItemColor.RED, RuntimeEnvironment.getApplication());
        assertEquals("hair-16-color-6.png", red.getOptionItemForPosition(red.getCount() - 2).getItemPath());

        // Eyes have no colours, so the count is 3 blank cells plus 15 files, and the last cell is
        // "eyes-14.png" with no empty cell after it.
        ItemAdapter eyes = new ItemAdapter(Step.EYES, ItemColor.NOCOLOR, RuntimeEnvironment.getApplication());
        assertEquals(3 + 15, eyes.getCount());
        assertEquals("eyes-14.png", eyes.getOptionItemForPosition(eyes.getCount() - 1).getItemPath());

        // In the accessories step, option index 13 (position 3+13) has the ACCESSORIES_OTHER type,
        // whose first file is "accessories-13.png", so numbering runs on across the two accessory
        // types.
        ItemAdapter accessories = new ItemAdapter(Step.ACCESSORIES, ItemColor.NOCOLOR, RuntimeEnvironment.getApplication());
        assertEquals(ItemType.ACCESSORIES_OTHER, accessories.getOptionItemForPosition(3 + 13).type);
        assertEquals("accessories-13.png", accessories.getOptionItemForPosition(3 + 13).getItemPath());
    }

    @Test
    public void onlyTheCleanSceneCellHasTheBoxEvenWhenItsViewIsRecycled() {
        new GameLayout(RuntimeEnvironment.getApplication());
        SceneAdapter scenes = new SceneAdapter(RuntimeEnvironment.getApplication());
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        // The last scene cell has a background drawable; passing that same view back as
        // convertView for position 0 must clear it, so a recycled view never carries the box to
        // another scene.
        ItemView2 clean = (ItemView2) scenes.getView(scenes.getCount() - 1, null, grid);
        assertNotNull(clean.getBg().getDrawable());
        assertNull(((ItemView2) scenes.getView(0, clean, grid)).getBg().getDrawable());
    }
}
