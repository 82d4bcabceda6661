package ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import core.Unit;
import function.Consumer;
import app.translation.ButtonItem;
import util.Preconditions;

/**
 * Button row; the click consumer must be non-null at construction.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public databinding.ItemButtonBinding binding;
    public Consumer<? super ButtonItem, Unit> listener;

    public ItemViewHolder(databinding.ItemButtonBinding binding, Consumer<? super ButtonItem, Unit> onClick) {
        super(binding.root);
        Preconditions.checkNotNullParameter(onClick, "onClick");
        this.binding = binding;
        listener = onClick;
    }
}
