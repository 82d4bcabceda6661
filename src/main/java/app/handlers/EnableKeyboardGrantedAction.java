/*
 * A one-argument Kotlin function object bound to a set-keyboard activity; super(1) records that
 * arity. Each invoke opens the input method settings and returns Unit, matching
 * EnableKeyboardDeniedAction's outcome.
 */
package app.handlers;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Calls the activity's openInputMethodSettings() whenever it receives a string.
 */
public final class EnableKeyboardGrantedAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final DigiSetKeyboardActivityDigital activity;

    public EnableKeyboardGrantedAction(DigiSetKeyboardActivityDigital activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        // The argument is ignored, so any value, null included, triggers the same call.
        activity.openInputMethodSettings();
        return kotlin.Unit.INSTANCE;
    }
}
