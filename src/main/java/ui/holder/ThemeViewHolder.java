/*
 * Holds a theme grid cell's binding, whose root becomes itemView, and the function
 * ThemeClickListener calls with the clicked ThemeTable.
 */
package ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import databinding.ThemeItemBinding;
import kotlin.jvm.functions.Function1;
import model.ThemeTable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Theme row; the click consumer must be non-null at construction.
 */
public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public ThemeItemBinding binding;
    public Function1<? super ThemeTable, Unit> listener;

    public ThemeViewHolder(ThemeItemBinding binding, Function1<? super ThemeTable, Unit> onClick) {
        super(binding.root);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.binding = binding;
        // Both fields stay public and mutable, so listener can be swapped later and the next click
        // uses the new one.
        listener = onClick;
    }
}
