/*
 * Holds the language picker's views as final fields, each set once by the constructor from views
 * the caller has already found. getRoot returns the top-level ConstraintLayout.
 */
package databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Hand-written view binding of R.layout.activitydigilanguage (the language picker). */
public final class ActivityDigiLanguageBinding {
    public final ConstraintLayout root;
    public final CardView crdADContainer;
    public final RecyclerView rvLanguage;
    public final Toolbar toolbar;

    public ActivityDigiLanguageBinding(ConstraintLayout root, CardView crdADContainer, RecyclerView rvLanguage, Toolbar toolbar) {
        this.root = root;
        this.crdADContainer = crdADContainer;
        this.rvLanguage = rvLanguage;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
