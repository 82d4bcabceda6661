package app.handlers;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Picks the UI update that fits the current setup state and launches it on the main dispatcher.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital$checkUiChanges$1",
        f = "DigiSetKeyboardActivityDigital.kt",
        l = {},
        m = "invokeSuspend")
public final class UiChangesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final DigiSetKeyboardActivityDigital activity;

    public UiChangesCoroutine(
            DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital,
            kotlin.coroutines.Continuation<Object> continuation) {

        super(2, continuation);
        this.activity = digiSetKeyboardActivityDigital;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        UiChangesCoroutine uiChangesCoroutine = new UiChangesCoroutine(activity, (kotlin.coroutines.Continuation) continuation);
        // invokeSuspend() casts this field back to the launch scope, so every fresh copy must receive it
        // before invokeSuspend() runs.
        uiChangesCoroutine.scope = obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) uiChangesCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UiChangesCoroutine uiChangesCoroutine = new UiChangesCoroutine(activity, (kotlin.coroutines.Continuation) continuation);
        uiChangesCoroutine.scope = scope;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body runs at once on the new copy. The copy is used here, not this instance.
        uiChangesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;

        // The order matters: step 1 shows whenever the enabled check fails, whatever the selected
        // check returns. Step 2 needs it enabled but not selected. Only when both pass does the screen leave for the main activity.
        if (!utils.KeyboardUtils.isKeyboardEnabled(activity)) {

            kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowStep1Coroutine(activity, null));

        } else if (!utils.KeyboardUtils.isKeyboardSelected(activity)) {

            kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowStep2Coroutine(activity, null));

        } else {

            kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new NavigateToMainCoroutine(activity, null));
        }

        return kotlin.Unit.INSTANCE;
    }

    public Object scope;
}
