/*
 * Inflates the history layout and gathers its views in a single step. inflate is the only way to
 * build one, because the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.khmer.keyboard.R;

/** Binding of layout activitydigihistory, the translation-history screen. */
public final class ActivityHistoryBinding {
    public final ConstraintLayout root;
    public final ImageView clearHistoryButton;
    public final ConstraintLayout clNoHistory;
    public final ImageView imgNoHistory;
    public final RecyclerView rvHistory;
    public final Toolbar toolbar;

    private ActivityHistoryBinding(ConstraintLayout root, ImageView clearHistoryButton, ConstraintLayout clNoHistory,
            ImageView imgNoHistory, RecyclerView rvHistory, Toolbar toolbar) {
        this.root = root;
        this.clearHistoryButton = clearHistoryButton;
        this.clNoHistory = clNoHistory;
        this.imgNoHistory = imgNoHistory;
        this.rvHistory = rvHistory;
        this.toolbar = toolbar;
    }

    public static ActivityHistoryBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root unattached, so the
        // caller decides where it goes.
        View view = inflater.inflate(R.layout.activitydigihistory, null, false);
        // The cast requires the layout's root to be a ConstraintLayout; the child lookups are not
        // checked, so an id missing from the layout gives a null field rather than an exception
        // here.
        return new ActivityHistoryBinding((ConstraintLayout) view, view.findViewById(R.id.clearHistoryButton),
                view.findViewById(R.id.clNoHistory), view.findViewById(R.id.imgNoHistory),
                view.findViewById(R.id.rvHistory), view.findViewById(R.id.toolbar));
    }
}
