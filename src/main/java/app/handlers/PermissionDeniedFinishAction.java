/*
 * Callback for a refused permission request from the permission dialog. It dismisses the dialog
 * and finishes the activity, so the screen closes on denial just as it does on grant.
 */
package app.handlers;

import android.content.DialogInterface;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiPermissionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PermissionDeniedFinishAction extends Lambda<Unit> implements Function0<Unit> {
    public final DialogInterface dialog;
    public final DigiPermissionActivity activity;

    public PermissionDeniedFinishAction(DialogInterface dialogInterface, DigiPermissionActivity digiPermissionActivity) {
        super(0);
        this.dialog = dialogInterface;
        this.activity = digiPermissionActivity;
    }

    @Override
    public final Unit invoke() {
        this.dialog.dismiss();
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
