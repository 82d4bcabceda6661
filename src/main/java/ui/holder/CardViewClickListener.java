package ui.holder;

import android.view.View;

import records.TranslationRecord;
import util.Preconditions;

/**
 * Sends the record with the tag "ViewClick"; the record itself is not null-checked.
 */
public final class CardViewClickListener implements View.OnClickListener {
    public final SpeakerViewHolder holder;
    public final TranslationRecord data;

    public CardViewClickListener(SpeakerViewHolder holder, TranslationRecord data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        SpeakerViewHolder speakerHolder = holder;
        TranslationRecord record = data;
        Preconditions.checkNotNullParameter(speakerHolder, "this$0");
        speakerHolder.listener.invoke(record, "ViewClick");
    }
}
