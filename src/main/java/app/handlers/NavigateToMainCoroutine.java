package app.handlers;

import android.content.Context;
import android.content.Intent;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiMainActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Stops the step animations and opens DigiMainActivityDigital in a fresh task.
 */
@qb.e(c = "com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital$checkUiChanges$1$1", f = "DigiSetKeyboardActivityDigital.kt", l = {}, m = "invokeSuspend")
public final class NavigateToMainCoroutine extends qb.h_2 implements ub.p_2 {
    public final DigiSetKeyboardActivityDigital activity;

    public NavigateToMainCoroutine(DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital, ob.d_2<? super NavigateToMainCoroutine> continuation) {
        super(continuation);
        this.activity = digiSetKeyboardActivityDigital;
    }

    @Override
    public final ob.d_2<mb.j_2> a(Object obj, ob.d_2<?> continuation) {
        return (ob.d_2<mb.j_2>) (ob.d_2) new NavigateToMainCoroutine(activity, (ob.d_2) continuation);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        // The scope argument is dropped, because l() needs only the activity.
        NavigateToMainCoroutine coroutine = new NavigateToMainCoroutine(activity, (ob.d_2) completion);
        mb.j_2 unit = mb.j_2.a;
        coroutine.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        w.d_2.x(obj);

        // Both images are cleared because step 1 and step 2 each leave a different one animating.
        activity.getBinding().selectKeyboardImage.clearAnimation();
        activity.getBinding().enableKeyboardImage.clearAnimation();

        // CLEAR_TASK only works together with NEW_TASK. Dropping either flag would leave the setup
        // screen on the back stack behind the main activity.
        Context context = activity;
        // NEW_TASK, CLEAR_TASK and CLEAR_TOP
        context.startActivity(ab.d_2.d(context, DigiMainActivityDigital.class, new mb.e[0]).addFlags(268435456).addFlags(32768).addFlags(67108864));
        return mb.j_2.a;
    }
}
