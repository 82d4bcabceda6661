package ui.holder;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import theme.ThemeTable;
import util.Preconditions;

import java.util.Objects;

/**
 * Type 0 sends a theme to a FeedbackViewHolder; any other type runs a Snackbar action.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final Object holder;
    public final Object payload;
    public final int type;

    public ToolbarClickListener(Object holder, Object payload, int type) {
        this.type = type;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object snackbar;
        Object action;
        switch (type) {
        case 0:
            FeedbackViewHolder feedbackHolder = (FeedbackViewHolder) holder;
            ThemeTable theme = (ThemeTable) payload;
            Preconditions.checkNotNullParameter(feedbackHolder, "this$0");
            feedbackHolder.listener.invoke(theme);
            break;
        // The holder must be a Snackbar and the payload a View.OnClickListener; the action runs
        // before b(1) is called on the bar.
        default:
            snackbar = holder;
            action = payload;
            int[] styleAttributes = Snackbar.s;
            Objects.requireNonNull((Snackbar) snackbar);
            ((View.OnClickListener) action).onClick(view);
            ((BaseTransientBottomBar) snackbar).b(1);
        }
    }
}
