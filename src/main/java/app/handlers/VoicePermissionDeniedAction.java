package app.handlers;

import android.widget.Toast;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

/**
 * Denied-permission callback for the microphone button; it only shows a short toast.
 */
public final class VoicePermissionDeniedAction extends vb.f_2 implements ub.a_2 {
    public final DigiTranslationActivityDigital activity;

    public VoicePermissionDeniedAction(DigiTranslationActivityDigital this$0) {
        super(0);
        this.activity = this$0;
    }

    @Override
    public final Object b() {
        Toast.makeText(this.activity, "Please Allow Voice Permission.", 0).show();
        return mb.j_2.a;
    }
}
