/*
 * UiChangesCoroutine launches this on the main dispatcher once the keyboard is both enabled and
 * selected. It clears the two step images' animations and starts DigiMainActivityDigital. create()
 * and invoke() each build a new instance bound to the given continuation. invoke() runs
 * invokeSuspend() at once and returns Unit without suspending.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiMainActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Stops the step animations and opens DigiMainActivityDigital in a fresh task.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital$checkUiChanges$1$1", f = "DigiSetKeyboardActivityDigital.kt", l = {}, m = "invokeSuspend")
public final class NavigateToMainCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DigiSetKeyboardActivityDigital activity;

    public NavigateToMainCoroutine(DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital, kotlin.coroutines.Continuation<Object> continuation) {
        super(2, continuation);
        this.activity = digiSetKeyboardActivityDigital;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new NavigateToMainCoroutine(activity, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is dropped, because invokeSuspend() needs only the activity.
        NavigateToMainCoroutine coroutine = new NavigateToMainCoroutine(activity, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows if the coroutine was resumed with a failed result. The Unit
        // passed from invoke() passes straight through.
        kotlin.ResultKt.throwOnFailure(obj);

        // The step coroutines start these animations; both are stopped because the screen is being
        // left, whichever step was last shown.
        activity.getBinding().imgSelectKeyboard.clearAnimation();
        activity.getBinding().imgEnableKeyboard.clearAnimation();

        // NEW_TASK with CLEAR_TASK empties the current task before the main activity starts, so
        // Back does not return to this setup screen.
        Context context = activity;
        // NEW_TASK, CLEAR_TASK and CLEAR_TOP
        context.startActivity(new Intent(context, DigiMainActivityDigital.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        return kotlin.Unit.INSTANCE;
    }
}
