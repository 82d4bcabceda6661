package ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import core.Unit;
import function.BiFunction;
import records.FavoriteRecord;
import util.Preconditions;

/**
 * Favorite row whose listener receives the record and a tag naming the action.
 */
public final class ItemActionViewHolder extends RecyclerView.ViewHolder {
    public databinding.RecordItemBinding binding;
    public BiFunction<? super FavoriteRecord, ? super String, Unit> listener;

    public ItemActionViewHolder(databinding.RecordItemBinding binding,
            BiFunction<? super FavoriteRecord, ? super String, Unit> clickListener) {
        super(binding.root);
        // The listener must be non-null; listeners built on this holder call it without checking.
        Preconditions.checkNotNullParameter(clickListener, "clickListener");
        this.binding = binding;
        listener = clickListener;
    }
}
