package ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import core.Unit;
import function.BiFunction;
import records.TranslationRecord;
import util.Preconditions;

/**
 * Translation row whose listener receives the record and a tag naming the action.
 */
public final class SpeakerViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;
    public databinding.RecordItemBinding binding;
    public BiFunction<? super TranslationRecord, ? super String, Unit> listener;

    public SpeakerViewHolder(databinding.RecordItemBinding binding,
            BiFunction<? super TranslationRecord, ? super String, Unit> clickListener) {
        super(binding.root);
        Preconditions.checkNotNullParameter(clickListener, "clickListener");
        this.binding = binding;
        listener = clickListener;
    }

    static {
        // VIEW_TYPE is always 0, set once when the class loads.
        VIEW_TYPE = 0;
    }
}
