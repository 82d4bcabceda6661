/*
 * Runs as a no-argument Kotlin function returning Unit, holding the splash activity from which the
 * next screen is started. The chosen screen replaces the whole task, so pressing back cannot
 * return to the splash.
 */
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
        // super(0) gives the Lambda base an arity of zero, matching Function0.
        super(0);
        this.splashActivity = splashActivity;
    }

    @Override // Function0
    public final kotlin.Unit invoke() {
        Intent intent;
        DigiSplashActivityDigital digiSplashActivityDigital = this.splashActivity;
        // The setup screen is chosen by two separate branches: a disabled keyboard, and an enabled
        // keyboard that is not selected.
        if (KeyboardUtils.isKeyboardEnabled(digiSplashActivityDigital)) {
            if (KeyboardUtils.isKeyboardSelected(digiSplashActivityDigital)) {
                intent = new Intent(digiSplashActivityDigital, DigiMainActivityDigital.class);
            } else {
                intent = new Intent(digiSplashActivityDigital, DigiSetKeyboardActivityDigital.class);
            }
        } else {
            intent = new Intent(digiSplashActivityDigital, DigiSetKeyboardActivityDigital.class);
        }
        // NEW_TASK together with CLEAR_TASK clears the existing task before the chosen activity
        // starts, so it becomes the task's root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        digiSplashActivityDigital.startActivity(intent);
        // Returns Unit.INSTANCE because Function0<Unit> requires a value, even though only the
        // side effect matters.
        return kotlin.Unit.INSTANCE;
    }
}
