// Stand-in for the runtime-permission helper library (not served by any registry; the app's code
// names its parts permission.*). One request at a time: mutex is taken by the requester and
// released once the request is handed to the system or answered.
package permission;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

public final class PermissionState {
    public static final PermissionState INSTANCE = new PermissionState();
    public static final Semaphore mutex = new Semaphore(1);

    private PermissionState() {
    }

    /** What to ask for and whom to tell. */
    public static final class Request {
        public final WeakReference<FragmentActivity> activityReference;
        public List<String> permissions = Collections.emptyList();
        public PermissionGrantedAction acceptedCallback;
        public PermissionDeniedAction deniedCallback;
        public PermissionSettingsAction foreverDeniedCallback;
        public final PermissionFragment.ResultListener resultListener = this::dispatchResult;

        public Request(FragmentActivity activity) {
            this.activityReference = new WeakReference<>(activity);
        }

        /** Each non-empty list goes to its callback; null counts as empty. */
        public void dispatchResult(List<String> accepted, List<String> denied, List<String> foreverDenied) {
            if (accepted != null && !accepted.isEmpty() && acceptedCallback != null) {
                acceptedCallback.invoke(accepted);
            }
            if (denied != null && !denied.isEmpty() && deniedCallback != null) {
                deniedCallback.invoke(denied);
            }
            if (foreverDenied != null && !foreverDenied.isEmpty() && foreverDeniedCallback != null) {
                foreverDeniedCallback.invoke(foreverDenied);
            }
        }
    }
}
