package app.handlers;

import android.content.DialogInterface;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiPermissionActivity;

/**
 * Denied path: it closes the same way as the granted path.
 */
public final class PermissionDeniedFinishAction extends vb.f_2 implements ub.a_2 {
    public final DialogInterface dialog;
    public final DigiPermissionActivity activity;

    public PermissionDeniedFinishAction(DialogInterface dialogInterface, DigiPermissionActivity digiPermissionActivity) {
        super(0);
        this.dialog = dialogInterface;
        this.activity = digiPermissionActivity;
    }

    @Override
    public final Object b() {
        // The dialog is dismissed before the activity finishes.
        this.dialog.dismiss();
        this.activity.finish();
        return mb.j_2.a;
    }
}
