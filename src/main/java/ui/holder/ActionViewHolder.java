/*
 * Row holder for a language list entry, keeping the bound layout and the callback that
 * ActionButtonClickListener calls with the clicked item.
 */
package ui.holder;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.LanguageBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.translation.LanguageItem;
import kotlin.jvm.internal.Intrinsics;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public LanguageBinding binding;
    public Function1<? super LanguageItem, Unit> listener;

    public ActionViewHolder(LanguageBinding binding, Function1<? super LanguageItem, Unit> onClick) {
        // The binding root must be a LinearLayout, or this cast fails.
        super((LinearLayout) binding.root);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.binding = binding;
        listener = onClick;
    }
}
