package ui.holder;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import core.Unit;
import function.Consumer;
import app.translation.LanguageItem;
import util.Preconditions;

/**
 * Language row; the click consumer must be non-null at construction.
 */
public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public layout.LanguageItemBinding binding;
    public Consumer<? super LanguageItem, Unit> listener;

    public ActionViewHolder(layout.LanguageItemBinding binding, Consumer<? super LanguageItem, Unit> onClick) {
        // The binding root must be a LinearLayout or this cast throws.
        super((LinearLayout) binding.root);
        Preconditions.checkNotNullParameter(onClick, "onClick");
        this.binding = binding;
        listener = onClick;
    }
}
