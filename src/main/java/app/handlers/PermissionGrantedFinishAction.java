/*
 * Callback for a granted permission request from the permission dialog: it dismisses the dialog
 * and finishes the permission activity.
 */
package app.handlers;

import android.content.DialogInterface;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiPermissionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionGrantedFinishAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final DialogInterface dialog;
    public final DigiPermissionActivity activity;

    public PermissionGrantedFinishAction(DialogInterface dialogInterface, DigiPermissionActivity digiPermissionActivity) {
        super(1);
        this.dialog = dialogInterface;
        this.activity = digiPermissionActivity;
    }

    @Override
    public final Unit invoke(Object permission) {
        // The argument must be a non-null String. Any other type throws ClassCastException at the
        // cast, and null fails the check before the dialog is touched.
        Intrinsics.checkNotNullParameter((String) permission, "it");
        this.dialog.dismiss();
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
