package app.handlers;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Calls the activity's openInputMethodSettings() whenever it receives a string.
 */
public final class ReloadLambda extends vb.f_2 implements ub.l_2 {
    public final DigiSetKeyboardActivityDigital activity;

    public ReloadLambda(DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital) {
        super(1);
        this.activity = digiSetKeyboardActivityDigital;
    }

    @Override
    public final Object i(Object obj) {
        // The argument is ignored, so any value, null included, triggers the same call.
        activity.openInputMethodSettings();
        return mb.j_2.a;
    }
}
