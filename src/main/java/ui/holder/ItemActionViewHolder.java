/*
 * Row holder for a favorite entry, keeping the bound layout and the callback that
 * FavoriteClickListener and ViewClickListener invoke with the entry and a tag string.
 */
package ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiFavoriteTable;
import databinding.FavoriteItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemActionViewHolder extends RecyclerView.ViewHolder {
    public FavoriteItemBinding binding;
    public Function2<? super DigiFavoriteTable, ? super String, Unit> listener;

    public ItemActionViewHolder(FavoriteItemBinding binding,
            Function2<? super DigiFavoriteTable, ? super String, Unit> clickListener) {
        super(binding.root);
        // A null callback is rejected; a null binding would already fail when its root is read.
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.binding = binding;
        listener = clickListener;
    }
}
