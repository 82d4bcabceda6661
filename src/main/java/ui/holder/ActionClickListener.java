/*
 * Click handler shared by two row kinds: the type given at construction decides which holder and
 * payload classes the stored objects are cast to and which callback receives the payload.
 */
package ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable;
import app.translation.ButtonItem;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final Object payload;
    public final int type;

    public ActionClickListener(RecyclerView.ViewHolder holder, Object payload, int type) {
        this.type = type;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
        // Type 0 expects an ItemViewHolder with a ButtonItem; any other type expects a
        // HistoryViewHolder with a DigiTranslationTable.
        case 0:
            // A holder or payload of the wrong class fails here with ClassCastException when the
            // row is clicked.
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            ButtonItem item = (ButtonItem) payload;
            Intrinsics.checkNotNullParameter(itemHolder, "this$0");
            Intrinsics.checkNotNullParameter(item, "$"
                    + "item");
            itemHolder.listener.invoke(item);
            break;
        default:
            HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
            DigiTranslationTable record = (DigiTranslationTable) payload;
            Intrinsics.checkNotNullParameter(historyHolder, "this$0");
            // The tag string lets the shared history callback tell this action apart from the
            // other clicks it receives; the record is passed on without a null check.
            historyHolder.listener.invoke(record, "FavClick");
        }
    }
}
