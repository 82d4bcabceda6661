/*
 * Row holder for a button entry, keeping its binding and the callback that ActionClickListener
 * with type 0 invokes with the clicked ButtonItem.
 */
package ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.translation.ButtonItem;
import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public databinding.ButtonBinding binding;
    public Function1<? super ButtonItem, Unit> listener;

    public ItemViewHolder(databinding.ButtonBinding binding, Function1<? super ButtonItem, Unit> onClick) {
        super(binding.root);
        // A null callback is rejected up front.
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.binding = binding;
        listener = onClick;
    }
}
