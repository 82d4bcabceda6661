/*
 * Click handler that sends a history record to the holder's callback tagged "DelClick", the tag
 * that distinguishes it from the "ViewClick" and "FavClick" reports the same callback receives.
 */
package ui.holder;

import android.view.View;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickListener implements View.OnClickListener {
    public final HistoryViewHolder holder;
    public final DigiTranslationTable data;

    public DeleteClickListener(HistoryViewHolder holder, DigiTranslationTable data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        HistoryViewHolder historyHolder = holder;
        DigiTranslationTable record = data;
        // Only the holder is checked for null; the record goes through unchecked.
        Intrinsics.checkNotNullParameter(historyHolder, "this$0");
        historyHolder.listener.invoke(record, "DelClick");
    }
}
