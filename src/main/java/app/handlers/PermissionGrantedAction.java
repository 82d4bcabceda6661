package app.handlers;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

/**
 * Granted-permission callback for the translation screen's microphone button.
 */
public final class PermissionGrantedAction extends vb.f_2 implements ub.l_2 {
    public final DigiTranslationActivityDigital activity;

    public PermissionGrantedAction(DigiTranslationActivityDigital this$0) {
        super(1);
        this.activity = this$0;
    }

    @Override
    public final Object i(Object permission) {
        // The permission name is only checked, never used.
        ec.x.t((String) permission, "it");
        DigiTranslationActivityDigital this$0 = this.activity;
        int defaultValue = DigiTranslationActivityDigital.DEFAULT_VALUE;
        this$0.startSpeechRecognition();
        return mb.j_2.a;
    }
}
