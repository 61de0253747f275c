/*
 * Builds an ACTION_SEND intent for e-mail with one recipient, a subject and one attached file of
 * the given MIME type.
 */
package com.alnolin.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class IntentUtil {

    /**
     * ACTION_SEND to the address with the subject and the file at path attached.
     */
    public static Intent getEmailIntentWithAttachments(String email, String subject, String mimeType, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        // EXTRA_EMAIL takes an array, so the single address is wrapped in one.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The attachment is a file Uri of the path as given; nothing checks that the file exists.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        return intent;
    }
}
