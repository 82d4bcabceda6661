/*
 * Row holder for a translation record that keeps the row's FavoriteItemBinding and a callback
 * taking the record and a String tag. Nothing here calls the callback, so whoever binds the row
 * must wire its views to listener.
 */
package ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable;
import databinding.FavoriteItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Translation row whose listener receives the record and a tag naming the action.
 */
public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;
    public FavoriteItemBinding binding;
    public Function2<? super DigiTranslationTable, ? super String, Unit> listener;

    public HistoryViewHolder(FavoriteItemBinding binding,
            Function2<? super DigiTranslationTable, ? super String, Unit> clickListener) {
        // binding.root is read before the callback check, so a null binding fails first with
        // NullPointerException.
        super(binding.root);
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.binding = binding;
        listener = clickListener;
    }

    static {
        // VIEW_TYPE is always 0, set once when the class loads.
        VIEW_TYPE = 0;
    }
}
