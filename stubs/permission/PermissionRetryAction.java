// Stand-in for the runtime-permission helper library (not served by any registry; the app's code
// names its parts permission.*). Adds the request fragment to the activity (this must run
// on the main thread) and then frees the request lock.
package permission;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionRetryAction implements Function0<Unit> {
    private final PermissionFragment fragment;
    private final FragmentActivity activity;

    public PermissionRetryAction(PermissionFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "KotlinPermission").commitNowAllowingStateLoss();
        PermissionState.mutex.release();
        return Unit.INSTANCE;
    }
}
