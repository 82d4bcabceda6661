// Stand-in for the runtime-permission helper library (not served by any registry; the app's code
// names its parts permission.*). Wraps the callback that gets the granted permissions.
package permission;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionGrantedAction {
    private final Function1<? super List<String>, Unit> callback;

    public PermissionGrantedAction(Function1<? super List<String>, Unit> callback) {
        this.callback = callback;
    }

    public void invoke(List<String> permissions) {
        callback.invoke(permissions);
    }
}
