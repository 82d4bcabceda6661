/*
 * Cancel button handler for the permission dialog. It shows a short toast asking the user to allow
 * the permission first, then dismisses the dialog and finishes the permission activity, so
 * declining closes the screen.
 */
package app.handlers;

import android.content.DialogInterface;
import android.widget.Toast;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiPermissionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogCancelListener implements DialogInterface.OnClickListener {
    public final DigiPermissionActivity activity;

    public PermissionDialogCancelListener(DigiPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DigiPermissionActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Toast.makeText(this$0, "First Allow the Permission.", Toast.LENGTH_SHORT).show();
        dialogInterface.dismiss();
        this$0.finish();
    }
}
