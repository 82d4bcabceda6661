/*
 * A no-argument Kotlin function object bound to a set-keyboard activity. Each invoke calls
 * checkKeyboardSelection and returns Unit, so a caller that passes nothing gets the same re-check
 * as one that passes a string.
 */
package app.handlers;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Takes no argument but runs the same keyboard-selection check as SelectKeyboardGrantedAction.
 */
public final class SelectKeyboardDeniedAction extends Lambda<Unit> implements Function0<Unit> {
    public final DigiSetKeyboardActivityDigital setKeyboardActivity;

    public SelectKeyboardDeniedAction(DigiSetKeyboardActivityDigital setKeyboardActivity) {
        super(0);
        this.setKeyboardActivity = setKeyboardActivity;
    }

    @Override
    public final Unit invoke() {
        this.setKeyboardActivity.checkKeyboardSelection();
        return Unit.INSTANCE;
    }
}
