/*
 * Static, non-instantiable helper that colours an activity window's status bar from a colour
 * resource; it needs only the activity's window, so it can be called from onCreate.
 */
package styling;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.solletor.khmer.keyboard.R;

/** Window styling of the overlay screens: the status bar takes the overlay's dim colour. */
public final class ActivityStyler {
    private ActivityStyler() {
    }

    public static void apply(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.user_education_overlay));
    }
}
