/*
 * A no-argument Kotlin function object bound to one set-keyboard activity. Invoking it always
 * calls that activity's openInputMethodSettings and returns Unit. It leads to the same call as
 * EnableKeyboardGrantedAction, which differs only in taking one argument.
 */
package app.handlers;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that opens the input method settings. ButtonClickListener passes it to
 * PermissionRequester when RECORD_AUDIO is not yet granted.
 */
public final class EnableKeyboardDeniedAction extends Lambda<Unit> implements Function0<Unit> {
    public final DigiSetKeyboardActivityDigital setKeyboardActivity;

    public EnableKeyboardDeniedAction(DigiSetKeyboardActivityDigital setKeyboardActivity) {
        super(0);
        this.setKeyboardActivity = setKeyboardActivity;
    }

    @Override
    public final Unit invoke() {
        this.setKeyboardActivity.openInputMethodSettings();
        return Unit.INSTANCE;
    }
}
