package com.alnolin.main.common.app;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * The app's expansion file downloader. No licence key or salt is set here.
 */
public class LegoDownloaderService extends DownloaderService {

    @Override
    public String getPublicKey() {
        return null;
    }

    @Override
    public byte[] getSALT() {
        return null;
    }

    @Override
    public String getAlarmReceiverClassName() {
        return DownloadAlarmReceiver.class.getName();
    }
}
