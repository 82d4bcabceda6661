/*
 * On click, takes the input field's current text. When it is blank after trimming, a short toast
 * is shown and nothing is spoken; otherwise the translator speaks it with sourceLanguageCode as
 * read at that moment, so an earlier swap is honoured.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

/** The translator's input speaker: reads the typed text aloud in the source language. */
public final class SpeakClickListener implements View.OnClickListener {
    public final DigiTranslationActivityDigital activity;
    public final int kind;

    public SpeakClickListener(DigiTranslationActivityDigital activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String text = activity.getBinding().etInputText.getText().toString();
        if (text.trim().isEmpty()) {
            Toast.makeText(activity, "No text Found", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.getViewModel().translator.speakInLanguage(activity.sourceLanguageCode, text);
    }
}
