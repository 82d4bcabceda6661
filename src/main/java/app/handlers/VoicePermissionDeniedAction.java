/*
 * Callback for a refused record-audio request on the translation screen. It only shows a short
 * toast asking for voice permission and leaves the activity open, unlike the permission screen,
 * which finishes.
 */
package app.handlers;

import android.widget.Toast;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VoicePermissionDeniedAction extends Lambda<Unit> implements Function0<Unit> {
    public final DigiTranslationActivityDigital activity;

    public VoicePermissionDeniedAction(DigiTranslationActivityDigital this$0) {
        super(0);
        this.activity = this$0;
    }

    @Override
    public final Unit invoke() {
        Toast.makeText(this.activity, "Please Allow Voice Permission.", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
