package app.handlers;

import android.content.Intent;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiMainActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSplashActivityDigital;

/**
 * Chooses the first screen after the splash. The main activity opens only when both ab.c_2 checks
 * pass. Otherwise the keyboard setup screen opens.
 */
public final class SplashNavigationLambda extends vb.f_2 implements ub.a_2 {
    public final DigiSplashActivityDigital splashActivity;

    public SplashNavigationLambda(DigiSplashActivityDigital splashActivity) {
        super(0);
        this.splashActivity = splashActivity;
    }

    @Override // ub.a_2
    public final Object b() {
        Intent intentD;
        DigiSplashActivityDigital digiSplashActivityDigital = this.splashActivity;
        if (ab.c_2.r(digiSplashActivityDigital)) {
            if (ab.c_2.C(digiSplashActivityDigital)) {
                intentD = ab.d_2.d(digiSplashActivityDigital, DigiMainActivityDigital.class, new mb.e[0]);
            } else {
                intentD = ab.d_2.d(digiSplashActivityDigital, DigiSetKeyboardActivityDigital.class, new mb.e[0]);
            }
        } else {
            intentD = ab.d_2.d(digiSplashActivityDigital, DigiSetKeyboardActivityDigital.class, new mb.e[0]);
        }
        // NEW_TASK, CLEAR_TASK and CLEAR_TOP together start the target in a fresh task, so back
        // does not return to the splash.
        intentD.addFlags(268435456);
        intentD.addFlags(32768);
        intentD.addFlags(67108864);
        digiSplashActivityDigital.startActivity(intentD);
        return mb.j_2.a;
    }
}
