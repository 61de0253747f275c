/*
 * Shows one-off alert dialogs. Each public method takes a title and a message from string
 * resources and passes them to showAlert, which wraps them in an AlertDialogFragment and attaches
 * it through the support fragment manager. alreadyDownloadedAlert shows the same title and message
 * as showImageSavedDialog.
 */
package com.alnolin.games.sigfig.dialogs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.alnolin.R;

public class AlertDialogs {

    public static void showImageSavedDialog(FragmentActivity activity){
        String title = activity.getResources().getString(R.string.sigfig_congratulations);
        String message = activity.getResources().getString(R.string.sigfig_picture_saved);
        showAlert(activity, title, message);
    }

    public static void showEmailErrorDialog(FragmentActivity activity){
        String title = activity.getResources().getString(R.string.sigfig_error);
        String message = activity.getResources().getString(R.string.sigfig_email_not_send);
        showAlert(activity, title, message);
    }


    public static void showImageSaveErrorDialog(FragmentActivity activity){
        String title = activity.getResources().getString(R.string.sigfig_error);
        String message = activity.getResources().getString(R.string.state_failed);
        showAlert(activity, title, message);
    }

    public static void alreadyDownloadedAlert(FragmentActivity activity) {
        String title = activity.getResources().getString(R.string.sigfig_congratulations);
        String message = activity.getResources().getString(R.string.sigfig_picture_saved);
        showAlert(activity, title, message);
    }

    private static void showAlert(FragmentActivity activity, String title, String message){
        DialogFragment dialog = AlertDialogFragment.get(title, message);
        // The dialog is added in a transaction, tagged with its class name, and committed allowing
        // state loss. A call made after the activity has saved its state therefore does not throw,
        // though the dialog may not be restored with the activity.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, dialog.getClass()
                .getName())
                .commitAllowingStateLoss();
    }
}
