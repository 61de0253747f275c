// Stand-in for Google Play's expansion downloader service base: the app's service names its alarm receiver; Play can't be reached, so this service downloads nothing and binds to nothing.
package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class DownloaderService extends Service {

    public abstract String getAlarmReceiverClassName();

    @Override
    public IBinder onBind(Intent intent) {
        // In this stub no binder is returned; the library's service returns its messenger's binder
        // here.
        return null;
    }
}
