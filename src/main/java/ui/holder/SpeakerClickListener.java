package ui.holder;

import android.view.View;

import records.ChatTable;
import util.Preconditions;

/**
 * Reports a tap with the chat, the position given at construction and the tag "SpeakerClick".
 */
public final class SpeakerClickListener implements View.OnClickListener {
    public final ClickableViewHolder holder;
    public final ChatTable data;
    public final int position;

    public SpeakerClickListener(ClickableViewHolder holder, ChatTable data, int position) {
        this.holder = holder;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ClickableViewHolder clickableHolder = holder;
        ChatTable chat = data;
        int index = position;
        Preconditions.checkNotNullParameter(clickableHolder, "this$0");
        Preconditions.checkNotNullParameter(chat, "$data");
        // The position is the one captured when the listener was made, not the holder's current
        // one.
        clickableHolder.listener.invoke(chat, index, "SpeakerClick");
    }
}
