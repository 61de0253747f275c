// Stand-in for the JazzyViewPager library's pager with page-transition effects: a plain support ViewPager that pages without effects.
package com.jeremyfeinstein.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class JazzyViewPager extends ViewPager {

    public JazzyViewPager(Context context) {
        super(context);
    }
}
