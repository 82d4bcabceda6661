/*
 * Back-press callback that is enabled from construction through super(true), so once registered it
 * takes Back from the dispatcher and finishes the activity it was given.
 */
package callbacks;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/** Back-press handler of an overlay screen; kind 8 (UserEducationActivity): Back closes the screen. */
public final class ActivityBackCallback extends OnBackPressedCallback {
    private final Activity activity;
    private final int kind;

    public ActivityBackCallback(Activity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finish();
    }
}
