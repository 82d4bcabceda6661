package app.handlers;

import com.bumptech.glide.Glide;
import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Step 2
 */
@qb.e(c = "com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital$checkUiChanges$1$2", f = "DigiSetKeyboardActivityDigital.kt", l = {}, m = "invokeSuspend")
public final class ShowStep2Coroutine extends qb.h_2 implements ub.p_2 {

    public final DigiSetKeyboardActivityDigital activity;

    public ShowStep2Coroutine(DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital, ob.d_2<? super ShowStep2Coroutine> continuation) {
        super(continuation);
        this.activity = digiSetKeyboardActivityDigital;
    }

    @Override
    public final ob.d_2<mb.j_2> a(Object obj, ob.d_2<?> continuation) {
        return (ob.d_2<mb.j_2>) (ob.d_2) new ShowStep2Coroutine(activity, (ob.d_2) continuation);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        ShowStep2Coroutine coroutine = new ShowStep2Coroutine(activity, (ob.d_2) completion);
        mb.j_2 unit = mb.j_2.a;
        coroutine.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        w.d_2.x(obj);

        activity.getBinding().stepText.setText(activity.getText(R.string.step2digitxt));
        // The ripple goes on the image for the current step, and the other image gets its
        // deactivate drawable.
        Glide.with(activity).load(Integer.valueOf(R.drawable.select_keyboard_ripple)).into(activity.getBinding().selectKeyboardImage);
        Glide.with(activity).load(Integer.valueOf(R.drawable.digiicdigiisdigienabledigikeyboarddigideactivate)).into(activity.getBinding().enableKeyboardImage);
        // Step 2 animates only the select image and clears the enable image, the reverse of step
        // 1. Moving on from step 1 therefore stops the earlier animation, and only one image
        // pulses at a time.
        activity.getBinding().selectKeyboardImage.startAnimation(activity.animation);
        activity.getBinding().enableKeyboardImage.clearAnimation();

        return mb.j_2.a;
    }
}
