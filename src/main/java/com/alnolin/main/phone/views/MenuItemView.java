/*
 * Menu row built from a MenuItem, with a title, an icon and a colored line. Its background is a
 * StateListDrawable that shows the item's color when pressed or selected. select sets the
 * drawable's state directly, and MenuFragment.reset calls it to mark one row.
 */
package com.alnolin.main.phone.views;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolin.R;
import com.alnolin.main.common.model.item.MenuItem;

public class MenuItemView extends LinearLayout {

    public static final String TAG = "MenuItemView";
    MenuItem item;
    TextView title;
    ImageView icon;
    View color;
    StateListDrawable states;
    boolean selected;

    public MenuItemView(Context context, MenuItem item, int height) {
        super(context);
        this.item = item;
        setOrientation(HORIZONTAL);
        // The row height is fixed to height in AbsListView params, the params type a ListView
        // parent expects of its rows.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        states = new StateListDrawable();
        // The background is attached before the children are inflated into this view.
        setSelector(item, states);
        inflate(context, R.layout.main_phone_menu_item, this);
        title = (TextView)findViewById(R.id.main_menu_item);
        icon = (ImageView)findViewById(R.id.main_menu_image);
        color = findViewById(R.id.color_line);
        title.setText(item.getTitleRes());
        icon.setImageResource(item.getImageRes());
        color.setBackgroundColor(getResources().getColor(item.getImageColorRes()));
        // The icon is a square whose side is the row height minus the icon's top and bottom
        // margins. For example, 120 with 10 px margins gives 100. This requires the icon's parent
        // in the layout to be a LinearLayout.
        int size = getImageWidth(icon, height);
        icon.getLayoutParams().height = size;
        icon.getLayoutParams().width = size;
    }

    private void setSelector(MenuItem item, StateListDrawable states){
        // The pressed and selected states share one color drawable; a state set with neither
        // matches no entry, so no background is drawn.
        states.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(item.getImageColorRes()));
        states.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(item.getImageColorRes()));
        // setBackground exists only from API 16; older devices fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(states);
        } else {
            setBackgroundDrawable(states);
        }
    }

    private int getImageWidth(View child, int height){
        LinearLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return height - lp.topMargin - lp.bottomMargin;
    }

    /**
     * Select/deselect this item.
     * @param select True if we want to select.
     */
    public void select(boolean select){
        selected = select;
        if(select){
            // The whole state set is replaced, so selecting clears any pressed state, and the
            // empty array below clears both.
            states.setState(new int[]{android.R.attr.state_selected});
        }else{
            states.setState(new int[0]);
        }
    }
}
