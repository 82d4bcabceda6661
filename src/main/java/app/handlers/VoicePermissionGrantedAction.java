/*
 * A one-argument Kotlin function object bound to the translation activity. Each invoke starts
 * speech recognition through startSpeechRecognition and returns Unit.
 */
package app.handlers;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Granted-permission callback for the translation screen's microphone button.
 */
public final class VoicePermissionGrantedAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final DigiTranslationActivityDigital activity;

    public VoicePermissionGrantedAction(DigiTranslationActivityDigital activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object permission) {
        // The permission name is only checked, never used.
        Intrinsics.checkNotNullParameter((String) permission, "it");
        // A non-String argument throws ClassCastException before this call, so recognition does
        // not start.
        this.activity.startSpeechRecognition();
        return Unit.INSTANCE;
    }
}
