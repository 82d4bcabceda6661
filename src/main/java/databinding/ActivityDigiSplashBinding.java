/*
 * Keeps the splash screen's views together. The constructor stores each argument as given, so a
 * view the caller could not find stays null in its field, and getRoot hands back the top-level
 * layout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of layout activitydigispalsh; DigiSplashActivityDigital looks the views up itself and
 * hands them to this constructor.
 */
public final class ActivityDigiSplashBinding {
    public final ConstraintLayout root;
    public final ImageView imgLetsStart;
    public final ImageView imgSplashSvg;
    public final LottieAnimationView ivLoader;
    public final TextView loadingAd;

    public ActivityDigiSplashBinding(ConstraintLayout root, ImageView imgLetsStart, ImageView imgSplashSvg,
                                     LottieAnimationView ivLoader, TextView loadingAd) {
        this.root = root;
        this.imgLetsStart = imgLetsStart;
        this.imgSplashSvg = imgSplashSvg;
        this.ivLoader = ivLoader;
        this.loadingAd = loadingAd;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
