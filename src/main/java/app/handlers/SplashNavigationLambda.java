package app.handlers;

import android.content.Intent;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiMainActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSplashActivityDigital;

import utils.KeyboardUtils;

/**
 * Chooses the first screen after the splash. The main activity opens only when our keyboard is both
 * enabled and selected. Otherwise the keyboard setup screen opens.
 */
public final class SplashNavigationLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final DigiSplashActivityDigital splashActivity;

    public SplashNavigationLambda(DigiSplashActivityDigital splashActivity) {
        super(0);
        this.splashActivity = splashActivity;
    }

    @Override // Function0
    public final kotlin.Unit invoke() {
        Intent intentD;
        DigiSplashActivityDigital digiSplashActivityDigital = this.splashActivity;
        if (KeyboardUtils.isKeyboardEnabled(digiSplashActivityDigital)) {
            if (KeyboardUtils.isKeyboardSelected(digiSplashActivityDigital)) {
                intentD = new Intent(digiSplashActivityDigital, DigiMainActivityDigital.class);
            } else {
                intentD = new Intent(digiSplashActivityDigital, DigiSetKeyboardActivityDigital.class);
            }
        } else {
            intentD = new Intent(digiSplashActivityDigital, DigiSetKeyboardActivityDigital.class);
        }
        // NEW_TASK, CLEAR_TASK and CLEAR_TOP together start the target in a fresh task, so back
        // does not return to the splash.
        intentD.addFlags(268435456);
        intentD.addFlags(32768);
        intentD.addFlags(67108864);
        digiSplashActivityDigital.startActivity(intentD);
        return kotlin.Unit.INSTANCE;
    }
}
