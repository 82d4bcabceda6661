// Stand-in for the runtime-permission helper library (not served by any registry; the app's code
// names its parts permission.*). A headless fragment that asks the system for the
// permissions, sorts the answer into granted, denied and denied for good (no rationale may be
// shown any more), reports it to the listener and removes itself.
package permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    public static final Companion Companion = new Companion();
    private static final int REQUEST_CODE = 23;

    public interface ResultListener {
        void onResult(List<String> accepted, List<String> denied, List<String> foreverDenied);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    private ResultListener listener;
    private final List<String> permissions = new ArrayList<>();
    private boolean asked;

    public PermissionFragment() {
    }

    public void setup(ResultListener listener, List<String> permissions) {
        this.listener = listener;
        this.permissions.clear();
        this.permissions.addAll(permissions);
        if (isAdded()) {
            ask();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ask();
    }

    @SuppressWarnings("deprecation")
    private void ask() {
        if (!permissions.isEmpty()) {
            asked = true;
            requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        if (requestCode != REQUEST_CODE || !asked) {
            return;
        }
        asked = false;
        List<String> accepted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> foreverDenied = new ArrayList<>();
        for (int n = 0; n < names.length && n < results.length; n++) {
            if (results[n] == PackageManager.PERMISSION_GRANTED) {
                accepted.add(names[n]);
            } else if (shouldShowRequestPermissionRationale(names[n])) {
                denied.add(names[n]);
            } else {
                foreverDenied.add(names[n]);
            }
        }
        ResultListener target = listener;
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (target != null) {
            target.onResult(accepted, denied, foreverDenied);
        }
    }
}
