package app.handlers;

import android.content.DialogInterface;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiPermissionActivity;

/**
 * Granted path of the permission screen's request.
 */
public final class PermissionGrantedFinishAction extends vb.f_2 implements ub.l_2 {
    public final DialogInterface dialog;
    public final DigiPermissionActivity activity;

    public PermissionGrantedFinishAction(DialogInterface dialogInterface, DigiPermissionActivity digiPermissionActivity) {
        super(1);
        this.dialog = dialogInterface;
        this.activity = digiPermissionActivity;
    }

    @Override
    public final Object i(Object permission) {
        // The permission name is only checked, never used.
        ec.x.t((String) permission, "it");
        // The dialog is dismissed before the activity finishes.
        this.dialog.dismiss();
        this.activity.finish();
        return mb.j_2.a;
    }
}
