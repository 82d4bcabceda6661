package app.handlers;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Rechecks keyboard selection when invoked. The string argument is null-checked but otherwise
 * ignored.
 */
public final class SetKeyboardSpeakLambda extends Lambda<Unit> implements Function1<Object, Unit> {
    public final DigiSetKeyboardActivityDigital setKeyboardActivity;

    public SetKeyboardSpeakLambda(DigiSetKeyboardActivityDigital setKeyboardActivity) {
        super(1);
        this.setKeyboardActivity = setKeyboardActivity;
    }

    @Override
    public final Unit invoke(Object obj) {
        Intrinsics.checkNotNullParameter((String) obj, "it");
        DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital = this.setKeyboardActivity;
        digiSetKeyboardActivityDigital.checkKeyboardSelection();
        return Unit.INSTANCE;
    }
}
