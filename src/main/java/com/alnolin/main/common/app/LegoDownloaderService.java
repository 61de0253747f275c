/*
 * Play downloader service that has its alarms delivered to DownloadAlarmReceiver, whose class name
 * it returns.
 */
package com.alnolin.main.common.app;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * The app's expansion file downloader.
 */
public class LegoDownloaderService extends DownloaderService {

    @Override
    public String getAlarmReceiverClassName() {
        return DownloadAlarmReceiver.class.getName();
    }
}
