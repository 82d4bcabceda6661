package app.handlers;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Granted-permission callback for the translation screen's microphone button.
 */
public final class PermissionGrantedAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final DigiTranslationActivityDigital activity;

    public PermissionGrantedAction(DigiTranslationActivityDigital this$0) {
        super(1);
        this.activity = this$0;
    }

    @Override
    public final Unit invoke(Object permission) {
        // The permission name is only checked, never used.
        Intrinsics.checkNotNullParameter((String) permission, "it");
        DigiTranslationActivityDigital this$0 = this.activity;
        int defaultValue = DigiTranslationActivityDigital.DEFAULT_VALUE;
        this$0.startSpeechRecognition();
        return Unit.INSTANCE;
    }
}
