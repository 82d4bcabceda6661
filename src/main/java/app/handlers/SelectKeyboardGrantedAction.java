/*
 * A one-argument Kotlin function object bound to a set-keyboard activity; it re-runs
 * checkKeyboardSelection on every invoke and returns Unit.
 */
package app.handlers;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Rechecks keyboard selection when invoked. The string argument is null-checked but otherwise
 * ignored.
 */
public final class SelectKeyboardGrantedAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final DigiSetKeyboardActivityDigital setKeyboardActivity;

    public SelectKeyboardGrantedAction(DigiSetKeyboardActivityDigital setKeyboardActivity) {
        super(1);
        this.setKeyboardActivity = setKeyboardActivity;
    }

    @Override
    public final Unit invoke(Object obj) {
        // The cast runs first, so a non-String argument throws ClassCastException and null throws
        // from the check; either way the selection check is skipped.
        Intrinsics.checkNotNullParameter((String) obj, "it");
        this.setKeyboardActivity.checkKeyboardSelection();
        return Unit.INSTANCE;
    }
}
