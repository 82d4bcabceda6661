/*
 * UiChangesCoroutine launches this on the main dispatcher when the keyboard is not yet enabled. It
 * shows the step-one text and uses Glide to put the ripple drawable on the enable image and the
 * deactivated drawable on the select image. It then starts the activity's shared animation on the
 * enable image. invoke() builds a new instance and runs invokeSuspend() directly, returning Unit.
 */
package app.handlers;

import com.bumptech.glide.Glide;
import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Step 1
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital$checkUiChanges$1$3", f = "DigiSetKeyboardActivityDigital.kt", l = {}, m = "invokeSuspend")
public final class ShowStep1Coroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DigiSetKeyboardActivityDigital activity;

    public ShowStep1Coroutine(DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital, kotlin.coroutines.Continuation<Object> continuation) {
        super(2, continuation);
        this.activity = digiSetKeyboardActivityDigital;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ShowStep1Coroutine(activity, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowStep1Coroutine coroutine = new ShowStep1Coroutine(activity, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);

        activity.getBinding().stepText.setText(activity.getText(R.string.step1digitxt));
        Glide.with(activity).load(Integer.valueOf(R.drawable.digienabledigikeyboarddigiripple)).into(activity.getBinding().imgEnableKeyboard);
        Glide.with(activity).load(Integer.valueOf(R.drawable.digiicdigiisdigiselectdigikeyboarddigideactivate)).into(activity.getBinding().imgSelectKeyboard);
        // getAnimation() is shared with step two, so the same animation object moves to whichever
        // image is current.
        activity.getBinding().imgEnableKeyboard.startAnimation(activity.getAnimation());
        // This clears an animation left on the select image if the state has gone back from step
        // two to step one.
        activity.getBinding().imgSelectKeyboard.clearAnimation();

        return kotlin.Unit.INSTANCE;
    }
}
