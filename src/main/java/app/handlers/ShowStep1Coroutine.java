package app.handlers;

import com.bumptech.glide.Glide;
import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Step 1
 */
@qb.e(c = "com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital$checkUiChanges$1$3", f = "DigiSetKeyboardActivityDigital.kt", l = {}, m = "invokeSuspend")
public final class ShowStep1Coroutine extends qb.h_2 implements ub.p_2 {
    public final DigiSetKeyboardActivityDigital activity;

    public ShowStep1Coroutine(DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital, ob.d_2<? super ShowStep1Coroutine> continuation) {
        super(continuation);
        this.activity = digiSetKeyboardActivityDigital;
    }

    @Override
    public final ob.d_2<mb.j_2> a(Object obj, ob.d_2<?> continuation) {
        return (ob.d_2<mb.j_2>) (ob.d_2) new ShowStep1Coroutine(activity, (ob.d_2) continuation);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        ShowStep1Coroutine coroutine = new ShowStep1Coroutine(activity, (ob.d_2) completion);
        mb.j_2 unit = mb.j_2.a;
        coroutine.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        w.d_2.x(obj);

        activity.getBinding().stepText.setText(activity.getText(R.string.step1digitxt));
        // The ripple goes on the image for the current step, and the other image gets its
        // deactivate drawable.
        Glide.with(activity).load(Integer.valueOf(R.drawable.digienabledigikeyboarddigiripple)).into(activity.getBinding().enableKeyboardImage);
        Glide.with(activity).load(Integer.valueOf(R.drawable.digiicdigiisdigiselectdigikeyboarddigideactivate)).into(activity.getBinding().selectKeyboardImage);
        // Step 1 animates only the enable image and clears the select image, the reverse of step
        // 2. Coming back from step 2 therefore stops that animation, leaving a single pulsing
        // image.
        activity.getBinding().enableKeyboardImage.startAnimation(activity.animation);
        activity.getBinding().selectKeyboardImage.clearAnimation();

        return mb.j_2.a;
    }
}
