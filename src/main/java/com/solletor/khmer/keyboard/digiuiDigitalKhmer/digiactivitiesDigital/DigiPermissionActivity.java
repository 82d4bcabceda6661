/*
 * Builds a non-cancelable AlertDialog in onCreate, giving both button listeners a reference to the
 * activity. onDestroy dismisses the dialog if it is still showing.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.solletor.khmer.keyboard.R;

import app.handlers.PermissionDialogCancelListener;
import app.handlers.PermissionDialogOkListener;

/**
 * The microphone permission screen. The keyboard's mic button opens it (from the service, so in a
 * new task) while RECORD_AUDIO is not granted: a see-through window with one dialog whose OK asks
 * for the permission and whose Cancel leaves. Either way the screen then closes.
 */
public final class DigiPermissionActivity extends AppCompatActivity {
    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.digiactivitydigipermission);
        // setCancelable(false) means Back and outside taps do not close the dialog, so the only
        // way out is one of its two buttons.
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_message)
                .setCancelable(false)
                .setPositiveButton(R.string.permission_ok, new PermissionDialogOkListener(this))
                .setNegativeButton(R.string.permission_cancel, new PermissionDialogCancelListener(this))
                .create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from leaking when the
        // activity ends while it is up, for example on a configuration change.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
