/*
 * This mirrors step one and is launched when the keyboard is enabled but not selected. It shows
 * the step-two text and swaps the drawables so the select image gets the ripple and the enable
 * image the deactivated one. It then moves the pulsing animation from the enable image to the
 * select image. invoke() builds a new instance and runs invokeSuspend() directly, returning Unit.
 */
package app.handlers;

import com.bumptech.glide.Glide;
import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Step 2
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital$checkUiChanges$1$2", f = "DigiSetKeyboardActivityDigital.kt", l = {}, m = "invokeSuspend")
public final class ShowStep2Coroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final DigiSetKeyboardActivityDigital activity;

    public ShowStep2Coroutine(DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital, kotlin.coroutines.Continuation<Object> continuation) {
        super(2, continuation);
        this.activity = digiSetKeyboardActivityDigital;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ShowStep2Coroutine(activity, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowStep2Coroutine coroutine = new ShowStep2Coroutine(activity, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);

        activity.getBinding().stepText.setText(activity.getText(R.string.step2digitxt));
        Glide.with(activity).load(Integer.valueOf(R.drawable.select_keyboard_ripple)).into(activity.getBinding().imgSelectKeyboard);
        Glide.with(activity).load(Integer.valueOf(R.drawable.digiicdigiisdigienabledigikeyboarddigideactivate)).into(activity.getBinding().imgEnableKeyboard);
        // The same shared animation that step one started on the enable image now runs on the
        // select image.
        activity.getBinding().imgSelectKeyboard.startAnimation(activity.getAnimation());
        // Without this clear, the animation step one left on the enable image would keep running
        // alongside the new one.
        activity.getBinding().imgEnableKeyboard.clearAnimation();

        return kotlin.Unit.INSTANCE;
    }
}
