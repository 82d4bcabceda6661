/*
 * Click handler that passes a favorite entry to its holder's two-argument callback with the tag
 * "FavClick"; ViewClickListener calls the same callback with "ViewClick".
 */
package ui.holder;

import android.view.View;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiFavoriteTable;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteClickListener implements View.OnClickListener {
    public final ItemActionViewHolder holder;
    public final DigiFavoriteTable data;

    public FavoriteClickListener(ItemActionViewHolder holder, DigiFavoriteTable data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        ItemActionViewHolder actionHolder = holder;
        DigiFavoriteTable favorite = data;
        // The holder must be non-null; the favorite entry is forwarded without a check.
        Intrinsics.checkNotNullParameter(actionHolder, "this$0");
        actionHolder.listener.invoke(favorite, "FavClick");
    }
}
