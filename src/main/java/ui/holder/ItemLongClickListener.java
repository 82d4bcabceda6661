/*
 * Long-click handler that reports a conversation entry and its position to the holder's callback
 * with the tag "LongClick".
 */
package ui.holder;

import android.view.View;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiConversationTable;
import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ClickableViewHolder holder;
    public final DigiConversationTable data;
    public final int position;

    public ItemLongClickListener(ClickableViewHolder holder, DigiConversationTable data, int position) {
        this.holder = holder;
        this.data = data;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        ClickableViewHolder clickableHolder = holder;
        DigiConversationTable chat = data;
        // The position is the one fixed at construction, not looked up again at click time.
        int index = position;
        Intrinsics.checkNotNullParameter(clickableHolder, "this$0");
        Intrinsics.checkNotNullParameter(chat, "$data");
        clickableHolder.listener.invoke(chat, index, "LongClick");
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click.
        return true;
    }
}
