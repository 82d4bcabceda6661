package ui.holder;

import android.view.View;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the record with the tag "DelClick"; the record itself is not null-checked.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final SpeakerViewHolder holder;
    public final DigiTranslationTable data;

    public DeleteClickListener(SpeakerViewHolder holder, DigiTranslationTable data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        SpeakerViewHolder speakerHolder = holder;
        DigiTranslationTable record = data;
        Intrinsics.checkNotNullParameter(speakerHolder, "this$0");
        speakerHolder.listener.invoke(record, "DelClick");
    }
}
