/*
 * Gate screen for the expansion file: onCreate starts the Play download service when
 * ExpansionConfig finds no file, and every onResume checks again and, once the file is there,
 * hands over to ActivityLauncher and finishes. The PendingIntent built in startDownload points
 * back at this activity, so the downloader can reopen it.
 */
package com.alnolin.main.common.app;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.alnolin.R;
import com.alnolin.main.common.expansion.ExpansionConfig;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

/**
 * Asks the Play downloader for the expansion file and goes back to the splash once it is there.
 */
public class DownloaderActivity extends Activity {

    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloader_main);
        statusText = (TextView) findViewById(R.id.statusText);
        // Checked first so a file already on disk never starts the service; onResume, which
        // follows onCreate, then moves on at once.
        if (!ExpansionConfig.expansionFileDelivered(this)) {
            startDownload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ExpansionConfig.expansionFileDelivered(this)) {
            ActivityLauncher.launch(this);
            finish();
        }
    }

    private void startDownload() {
        Intent intent = new Intent(this, DownloaderActivity.class);
        // CLEAR_TOP makes the PendingIntent bring back an existing instance of this activity
        // instead of stacking a second one above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            int result = DownloaderClientMarshaller.startDownloadServiceIfRequired(this, pendingIntent,
                    LegoDownloaderService.class);
            // Play hands out the file only after its licence check, and that check refuses.
            if (result != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
                statusText.setText(R.string.state_failed_unlicensed);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only prints a stack trace; the status text stays as the layout set
            // it.
            e.printStackTrace();
        }
    }
}
