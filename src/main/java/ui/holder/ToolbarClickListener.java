package ui.holder;

import android.view.View;

import model.ThemeTable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 sends a theme to a FeedbackViewHolder; any other type does nothing.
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
        switch (type) {
        case 0:
            FeedbackViewHolder feedbackHolder = (FeedbackViewHolder) holder;
            ThemeTable theme = (ThemeTable) payload;
            Intrinsics.checkNotNullParameter(feedbackHolder, "this$0");
            feedbackHolder.listener.invoke(theme);
            break;
        // The other types were the Material library's own Snackbar action wrapper, which the
        // library builds itself.
        default:
            break;
        }
    }
}
