/*
 * invoke builds a binding only when it is called, so a lazy holder can put off inflation until
 * first use. The kind fixed at construction selects the layout, and only kind 5 is handled.
 */
package factories;

import android.app.Activity;

import databinding.UserEducationBinding;
import kotlin.jvm.functions.Function0;

/**
 * Lazy view-binding factory for an activity; the kind picks the binding. Kind 5 inflates the
 * user-education overlay (UserEducationActivity).
 */
public final class BindingFactory implements Function0<Object> {
    private final int kind;
    private final Activity activity;

    public BindingFactory(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 5:
                return UserEducationBinding.inflate(activity.getLayoutInflater());
            default:
                // Any other kind fails on first use, not when the factory is made.
                throw new IllegalStateException("No binding of kind " + kind);
        }
    }
}
