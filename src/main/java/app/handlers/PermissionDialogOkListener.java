/*
 * OK button handler for the permission dialog. It asks PermissionRequester for record-audio
 * permission, passing callbacks that both dismiss the dialog and finish the activity, so the
 * screen closes whichever answer comes back.
 */
package app.handlers;

import android.content.DialogInterface;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiPermissionActivity;

import app.util.PermissionRequester;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogOkListener implements DialogInterface.OnClickListener {
    public final DigiPermissionActivity activity;

    public PermissionDialogOkListener(DigiPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DigiPermissionActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The dialog interface is handed to both callbacks because they dismiss it later, after
        // the request completes.
        PermissionRequester.requestPermissions(this$0, this$0, new PermissionGrantedFinishAction(dialogInterface, this$0), new PermissionDeniedFinishAction(dialogInterface, this$0), "android.permission.RECORD_AUDIO");
    }
}
