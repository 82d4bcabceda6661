/*
 * Holds the views of one language-picker row as public final fields, set once by the constructor.
 * Nothing is looked up here, so the caller must pass views taken from the inflated row, and
 * getRoot returns the outer layout.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Hand-written view binding of R.layout.all_languanges_item (one row of the language picker). */
public final class LanguageBinding {
    public final LinearLayout root;
    public final LinearLayout container;
    public final ImageView ivImage;
    public final TextView tvName;

    public LanguageBinding(LinearLayout root, LinearLayout container, ImageView ivImage, TextView tvName) {
        this.root = root;
        this.container = container;
        this.ivImage = ivImage;
        this.tvName = tvName;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
