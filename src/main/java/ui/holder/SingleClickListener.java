/*
 * Click handler that reports a conversation entry with its position to the holder's callback,
 * tagged "SingleClick" so the callback can tell it from long presses and speaker taps.
 */
package ui.holder;

import android.view.View;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiConversationTable;
import kotlin.jvm.internal.Intrinsics;

public final class SingleClickListener implements View.OnClickListener {
    public final ClickableViewHolder holder;
    public final DigiConversationTable data;
    public final int position;

    public SingleClickListener(ClickableViewHolder holder, DigiConversationTable data, int position) {
        this.holder = holder;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ClickableViewHolder clickableHolder = holder;
        DigiConversationTable chat = data;
        int index = position;
        Intrinsics.checkNotNullParameter(clickableHolder, "this$0");
        // Both holder and entry must be non-null; the position was fixed when this listener was
        // built.
        Intrinsics.checkNotNullParameter(chat, "$data");
        clickableHolder.listener.invoke(chat, index, "SingleClick");
    }
}
