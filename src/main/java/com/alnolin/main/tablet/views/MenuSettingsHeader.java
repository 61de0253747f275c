/*
 * Non-clickable header that inflates the settings header layout and shows a fixed string resource.
 * The constructor calls reset after finding the text view.
 */
package com.alnolin.main.tablet.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolin.R;

/**
 * Component to show current locale on menu
 * 
 */
@SuppressLint("InflateParams")
public class MenuSettingsHeader extends RelativeLayout {

    TextView textView;

    public MenuSettingsHeader(Context context) {
        super(context);
        inflate(getContext(), R.layout.settings_tablet_list_header, this);
        textView = (TextView) findViewById(R.id.settings_item_text);
        reset();
        setClickable(false);
    }

    /**
     * Writes the same string resource each time it is called.
     */
    public void reset() {
        textView.setText(R.string.settings_language_current);
    }

}
