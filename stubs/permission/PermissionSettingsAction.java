// Stand-in for the runtime-permission helper library (not served by any registry; the app's code
// names its parts permission.*). Wraps the callback that gets the permissions refused for good (only the system settings can grant them now).
package permission;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionSettingsAction {
    private final Function1<? super List<String>, Unit> callback;

    public PermissionSettingsAction(Function1<? super List<String>, Unit> callback) {
        this.callback = callback;
    }

    public void invoke(List<String> permissions) {
        callback.invoke(permissions);
    }
}
