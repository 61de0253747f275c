/*
 * Exposes a main-thread Handler and a shared background executor as static constants.
 */
package com.alnolin.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncHelper {

    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so tasks run one at a time in submission order.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

}
