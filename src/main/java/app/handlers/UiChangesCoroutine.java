package app.handlers;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Picks the UI update that fits the current setup state and launches it on the main dispatcher.
 */
@qb.e(
        c = "com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital$checkUiChanges$1",
        f = "DigiSetKeyboardActivityDigital.kt",
        l = {},
        m = "invokeSuspend")
public final class UiChangesCoroutine extends qb.h_2 implements ub.p_2 {

    public final DigiSetKeyboardActivityDigital activity;

    public UiChangesCoroutine(
            DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital,
            ob.d_2<? super UiChangesCoroutine> continuation) {

        super(continuation);
        this.activity = digiSetKeyboardActivityDigital;
    }

    @Override
    public final ob.d_2<mb.j_2> a(Object obj, ob.d_2<?> continuation) {
        UiChangesCoroutine uiChangesCoroutine = new UiChangesCoroutine(activity, (ob.d_2) continuation);
        // l() casts this field back to the launch scope, so every fresh copy must receive it
        // before l() runs.
        uiChangesCoroutine.scope = obj;
        return (ob.d_2<mb.j_2>) (ob.d_2) uiChangesCoroutine;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        UiChangesCoroutine uiChangesCoroutine = new UiChangesCoroutine(activity, (ob.d_2) continuation);
        uiChangesCoroutine.scope = scope;
        mb.j_2 unit = mb.j_2.a;
        // The body runs at once on the new copy. The copy is used here, not this instance.
        uiChangesCoroutine.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object result) {

        w.d_2.x(result);
        ec.v_2 scope = (ec.v_2) this.scope;

        // The order matters: step 1 shows whenever r fails, whatever C returns. Step 2 needs r to
        // pass and C to fail. Only when both pass does the screen leave for the main activity.
        if (!ab.c_2.r(activity)) {

            ab.c_2.D(scope, hc.k_2.a, new ShowStep1Coroutine(activity, null), 2);

        } else if (!ab.c_2.C(activity)) {

            ab.c_2.D(scope, hc.k_2.a, new ShowStep2Coroutine(activity, null), 2);

        } else {

            ab.c_2.D(scope, hc.k_2.a, new NavigateToMainCoroutine(activity, null), 2);
        }

        return mb.j_2.a;
    }

    public Object scope;
}
