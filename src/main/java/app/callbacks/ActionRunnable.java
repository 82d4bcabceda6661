/*
 * Carries a target object and an action code. run acts only on code 1, casting target to Activity
 * then, so any other code is a no-op.
 */
package app.callbacks;

import android.app.Activity;

/**
 * A deferred screen action posted by the click listeners. Action 1 closes the app: it finishes the
 * main screen and every activity below it in the task.
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int action;

    public ActionRunnable(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void run() {
        if (action == 1) {
            ((Activity) target).finishAffinity();
        }
    }
}
