/*
 * inflate builds the overlay layout, unattached to any parent, and keeps its root view; the
 * constructor is private, so inflate is the only way to make one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.solletor.khmer.keyboard.R;

/** Binding of layout user_education: the user-education overlay. */
public final class UserEducationBinding {
    public final View root;

    private UserEducationBinding(View root) {
        this.root = root;
    }

    public static UserEducationBinding inflate(LayoutInflater inflater) {
        return new UserEducationBinding(inflater.inflate(R.layout.user_education, null, false));
    }
}
