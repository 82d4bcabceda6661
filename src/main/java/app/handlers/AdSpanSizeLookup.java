/*
 * Computes each grid cell's span from the view type MainAdapter reports for that position. Ad rows
 * therefore break the two-column flow, while menu buttons sit side by side.
 */
package app.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiMainActivityDigital;

import app.adapter.MainAdapter;

/**
 * Ad rows span the whole two-column grid.
 */
public final class AdSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final DigiMainActivityDigital activity;

    public AdSpanSizeLookup(DigiMainActivityDigital digiMainActivityDigital) {
        super();
        this.activity = digiMainActivityDigital;
    }

    /**
     * View type 0 takes 2 spans and every other type takes 1. Types 0, 1, 1 give spans 2, 1, 1.
     * buttonAdapter must be set before layout.
     */
    @Override
    public final int getSpanSize(int position) {
        // The adapter is read on every call, so a replaced buttonAdapter takes effect at the next
        // layout pass.
        MainAdapter mainAdapter = this.activity.buttonAdapter;
        kotlin.jvm.internal.Intrinsics.checkNotNull(mainAdapter);
        int viewType = mainAdapter.getItemViewType(position);
        if (viewType == 1 || viewType != 0) {
            return 1;
        }
        return 2;
    }
}
