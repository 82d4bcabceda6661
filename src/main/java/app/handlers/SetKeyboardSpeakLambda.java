package app.handlers;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Rechecks keyboard selection when invoked. The string argument is checked by ec.x.t but otherwise
 * ignored.
 */
public final class SetKeyboardSpeakLambda extends vb.f_2 implements ub.l_2 {
    public final DigiSetKeyboardActivityDigital setKeyboardActivity;

    public SetKeyboardSpeakLambda(DigiSetKeyboardActivityDigital setKeyboardActivity) {
        super(1);
        this.setKeyboardActivity = setKeyboardActivity;
    }

    @Override // ub.l_2
    public final Object i(Object obj) {
        ec.x.t((String) obj, "it");
        DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital = this.setKeyboardActivity;
        digiSetKeyboardActivityDigital.checkKeyboardSelection();
        return mb.j_2.a;
    }
}
