package ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import core.Unit;
import databinding.ThemeBinding;
import function.Consumer;
import theme.ThemeTable;
import util.Preconditions;

/**
 * Theme row; the click consumer must be non-null at construction.
 */
public final class FeedbackViewHolder extends RecyclerView.ViewHolder {
    public ThemeBinding binding;
    public Consumer<? super ThemeTable, Unit> listener;

    public FeedbackViewHolder(ThemeBinding binding, Consumer<? super ThemeTable, Unit> onClick) {
        super(binding.root);
        Preconditions.checkNotNullParameter(onClick, "onClick");
        this.binding = binding;
        listener = onClick;
    }
}
