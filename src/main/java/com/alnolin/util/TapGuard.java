/*
 * Debounces taps across the whole app: a tap is allowed only when more than 300 ms have passed
 * since the last allowed tap.
 */
package com.alnolin.util;

import android.os.SystemClock;

public class TapGuard {

    private static long lastTapTime;
    public static final int TAP_DELAY = 300;

    public static boolean allowTap() {
        final long time = SystemClock.elapsedRealtime();

        if (time - lastTapTime > TAP_DELAY) {
            lastTapTime = time;
            return true;
        } else {
            return false;
        }
    }

}
