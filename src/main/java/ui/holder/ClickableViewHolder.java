package ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import core.Unit;
import function.TriConsumer;
import records.ChatTable;
import util.Preconditions;

/**
 * Chat row whose listener receives the chat, its position and a tag naming the gesture.
 */
public final class ClickableViewHolder extends RecyclerView.ViewHolder {
    public View view;
    public TriConsumer<? super ChatTable, ? super Integer, ? super String, Unit> listener;

    public ClickableViewHolder(View view,
            TriConsumer<? super ChatTable, ? super Integer, ? super String, Unit> clickListener) {
        super(view);
        // The listener must be non-null; listeners built on this holder call it without checking.
        Preconditions.checkNotNullParameter(clickListener, "clickListener");
        this.view = view;
        listener = clickListener;
    }
}
