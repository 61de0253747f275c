/*
 * Asks for an email address in an untitled dialog half the screen wide. It passes the typed text
 * to SigFigActivity.sendEmail when OK is tapped, then closes. show attaches a new instance, and
 * onCreateView keeps the input field for onClick to read.
 */
package com.alnolin.games.sigfig.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.alnolin.R;
import com.alnolin.games.sigfig.app.SigFigActivity;
import com.alnolin.util.LayoutUtil;

public class SendEmailDialog extends DialogFragment implements View.OnClickListener {

    EditText emailField;

    public static void show(FragmentActivity activity){
        SendEmailDialog dialog = new SendEmailDialog();
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, SendEmailDialog.class.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it comes first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.sigfig_dialog_send_email, null);
        root.setLayoutParams(LayoutUtil.getWrapContentParams());
        // The width is half the display width in pixels, for example 540 on a display 1080 pixels
        // wide; the height stays wrap-content.
        root.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels / 2;

        emailField = (EditText) root.findViewById(R.id.editable_field);

        View okBtn = root.findViewById(R.id.ok);
        okBtn.setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        ((SigFigActivity) getActivity()).sendEmail(emailField.getText().toString());
        dismissAllowingStateLoss();
    }
}
