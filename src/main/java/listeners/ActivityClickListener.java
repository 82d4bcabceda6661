/*
 * onClick ends the stored activity through finish, whichever view was clicked.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/** Click on an overlay screen; kind 7 (UserEducationActivity's root): the tap closes the screen. */
public final class ActivityClickListener implements View.OnClickListener {
    private final int kind;
    private final Activity activity;

    public ActivityClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
