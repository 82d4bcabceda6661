// Stand-in for the runtime-permission helper library (not served by any registry; the app's code
// names its parts permission.*). Runs the action again on the main thread when the first
// attempt failed.
package permission;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionRetryRunnable implements Runnable {
    private final Function0<Unit> action;

    public PermissionRetryRunnable(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(action::invoke);
    }
}
