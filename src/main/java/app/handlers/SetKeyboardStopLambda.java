package app.handlers;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Takes no argument but runs the same keyboard-selection check as SetKeyboardSpeakLambda.
 */
public final class SetKeyboardStopLambda extends vb.f_2 implements ub.a_2 {
    public final DigiSetKeyboardActivityDigital setKeyboardActivity;

    public SetKeyboardStopLambda(DigiSetKeyboardActivityDigital setKeyboardActivity) {
        super(0);
        this.setKeyboardActivity = setKeyboardActivity;
    }

    @Override // ub.a_2
    public final Object b() {
        DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital = this.setKeyboardActivity;
        digiSetKeyboardActivityDigital.checkKeyboardSelection();
        return mb.j_2.a;
    }
}
