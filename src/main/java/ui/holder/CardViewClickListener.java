/*
 * Click handler that reports a history record to the holder's callback with the tag "ViewClick";
 * the same callback also receives "DelClick" and "FavClick" from other listeners.
 */
package ui.holder;

import android.view.View;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable;
import kotlin.jvm.internal.Intrinsics;

public final class CardViewClickListener implements View.OnClickListener {
    public final HistoryViewHolder holder;
    public final DigiTranslationTable data;

    public CardViewClickListener(HistoryViewHolder holder, DigiTranslationTable data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        HistoryViewHolder historyHolder = holder;
        DigiTranslationTable record = data;
        // Only the holder is null-checked; a null record is passed through.
        Intrinsics.checkNotNullParameter(historyHolder, "this$0");
        historyHolder.listener.invoke(record, "ViewClick");
    }
}
