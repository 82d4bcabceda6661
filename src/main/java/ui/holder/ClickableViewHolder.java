/*
 * Row holder for a conversation entry, storing its view and a three-argument callback that
 * receives the entry, its position and an action tag from the click, long-click and speaker
 * listeners.
 */
package ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiConversationTable;
import kotlin.jvm.internal.Intrinsics;

public final class ClickableViewHolder extends RecyclerView.ViewHolder {
    public View view;
    public Function3<? super DigiConversationTable, ? super Integer, ? super String, Unit> listener;

    public ClickableViewHolder(View view,
            Function3<? super DigiConversationTable, ? super Integer, ? super String, Unit> clickListener) {
        super(view);
        // Rejects a null callback; the view is passed straight to the superclass.
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.view = view;
        listener = clickListener;
    }
}
