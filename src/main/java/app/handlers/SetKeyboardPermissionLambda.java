package app.handlers;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Callback that opens the input method settings. ButtonClickListener passes it to
 * PermissionRequester when RECORD_AUDIO is not yet granted.
 */
public final class SetKeyboardPermissionLambda extends vb.f_2 implements ub.a_2 {
    public final DigiSetKeyboardActivityDigital setKeyboardActivity;

    public SetKeyboardPermissionLambda(DigiSetKeyboardActivityDigital setKeyboardActivity) {
        super(0);
        this.setKeyboardActivity = setKeyboardActivity;
    }

    @Override // ub.a_2
    public final Object b() {
        DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital = this.setKeyboardActivity;
        digiSetKeyboardActivityDigital.openInputMethodSettings();
        return mb.j_2.a;
    }
}
