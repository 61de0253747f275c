/*
 * Shows a panel of color swatches for the item type chosen last, sized from the game layout's item
 * area. Tapping a swatch builds a new Item of that type with the chosen color and passes it to the
 * activity's selectOption. Tapping the close area asks the activity to reset to ItemsFragment; the
 * isClosed flag allows this only once per view creation.
 */
package com.alnolin.games.sigfig.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.alnolin.R;
import com.alnolin.games.sigfig.adapter.ColorsAdapter;
import com.alnolin.games.sigfig.adapter.StateProvider;
import com.alnolin.games.sigfig.app.SigFigActivity;
import com.alnolin.games.sigfig.model.Item;
import com.alnolin.games.sigfig.model.Step;
import com.alnolin.games.sigfig.views.GameLayout;
import com.alnolin.games.sigfig.views.TouchHandleContainer;
import com.alnolin.util.ImageUtil;

public class ColorsFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    public static final String TAG = "ColorsFragment";

    ColorsAdapter adapter;
    boolean isClosed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        TouchHandleContainer v = (TouchHandleContainer) inflater.inflate(R.layout.sigfig_fragment_colors, null);

        int parentWidth = GameLayout.getParams().getItemsWidth();
        int parentHeight = GameLayout.getParams().getItemsHeight();

        // The panel width is 90% of the smaller side of the item area, truncated to int by the
        // compound assignment, and the height is 87% of that width. An 800x600 area gives a width
        // of 540 and a height of 469.
        int width = parentWidth > parentHeight ? parentHeight : parentWidth;
        width *= 0.9f;
        int height = (int) (width * 0.87f);
        
        // Each swatch is 27% of the panel width, so a 540-wide panel gives 145.
        adapter = new ColorsAdapter(inflater.getContext(),
                getSigFigActivity().getStateProvider().getCurrentStep(),
                (int) (width * 0.27f));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.gravity = Gravity.CENTER;

        v.setLayoutParams(lp);

        // initialize closeBtn
        View btnClose = v.findViewById(R.id.btn_close);
        RelativeLayout.LayoutParams blp = (RelativeLayout.LayoutParams) btnClose.getLayoutParams();
        // The close button is 4.5 base X paddings square, and the container uses the same size as
        // its touch area.
        blp.width = (int) (GameLayout.getParams().getBaseXPadding() * 4.5f);
        blp.height = (int) (GameLayout.getParams().getBaseXPadding() * 4.5f);
        v.setClickListener(this);
        v.setTouchAreaSize(blp.width);

        View parent = v.findViewById(R.id.parent);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        // The inner panel takes 95% of the panel in each direction.
        mlp.width = (int) (width * 0.95f);
        mlp.height = (int) (height * 0.95f);

        GridView gridView = (GridView) v.findViewById(R.id.colors_grid);
        gridView.setOnItemClickListener(this);
        gridView.setAdapter(adapter);
        gridView.setSelector(ImageUtil.getBlankDrawable());
        gridView.setVerticalScrollBarEnabled(false);

        // The grid gets a left and top padding of width/16, which is 33 for a 540-wide panel. Its
        // negative vertical spacing of 3.5% of the width, 19 for 540, draws the rows together so
        // they overlap.
        int gridPadding = width / 16;
        gridView.setPadding(gridPadding, gridPadding, 0, 0);
        gridView.setVerticalSpacing(- Math.round(width * 0.035f));
        isClosed = false;

        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SigFigActivity activity = getSigFigActivity();
        StateProvider stateProvider = activity.getStateProvider();
        // Only the type is taken from the last selected item. The new Item carries just that type
        // and the chosen color.
        Item item = new Item(stateProvider.getLastItem().type);
        item.setColor(adapter.getColorForPosition(position));
        activity.selectOption(item);
    }

    @Override
    public void onClick(View v) {
        // isClosed stops further taps from sending another reset. It is cleared again only when
        // the view is created anew.
        if (!isClosed){
            getSigFigActivity().reset(ItemsFragment.class);
            isClosed = true;
        }
    }

    @Override
    public void reset(Step step) {
    }
}
