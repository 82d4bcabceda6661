package ui.holder;

import android.view.View;

import records.ChatTable;
import util.Preconditions;

/**
 * Reports a long press with the chat, the position given at construction and the tag "LongClick".
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ClickableViewHolder holder;
    public final ChatTable data;
    public final int position;

    public ItemLongClickListener(ClickableViewHolder holder, ChatTable data, int position) {
        this.holder = holder;
        this.data = data;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        ClickableViewHolder clickableHolder = holder;
        ChatTable chat = data;
        int index = position;
        Preconditions.checkNotNullParameter(clickableHolder, "this$0");
        Preconditions.checkNotNullParameter(chat, "$data");
        clickableHolder.listener.invoke(chat, index, "LongClick");
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
