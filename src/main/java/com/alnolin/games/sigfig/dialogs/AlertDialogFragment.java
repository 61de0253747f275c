/*
 * Builds a one-button alert dialog fragment: the static get factory stores title and message in
 * the argument Bundle, and onCreateDialog reads them back under the same keys whenever the
 * framework builds the dialog.
 */
package com.alnolin.games.sigfig.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.alnolin.R;

/**
 * Alert with a title, a message and one OK button that closes it.
 */
public class AlertDialogFragment extends DialogFragment {

    private static final String TITLE_TAG = "title";
    private static final String MESSAGE_TAG = "message";

    /**
     * Title and message are kept in the arguments, so the dialog survives recreation.
     */
    public static AlertDialogFragment get(String title, String message) {
        AlertDialogFragment dialog = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_TAG, title);
        args.putString(MESSAGE_TAG, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create instances through get rather than the constructor, because this reads
        // getArguments, which has no Bundle for a fragment built without arguments.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(TITLE_TAG))
                .setMessage(getArguments().getString(MESSAGE_TAG))
                .setPositiveButton(R.string.sigfig_btn_ok, null)
                .create();
    }
}
