/*
 * Speaks the translation on click. The text is read from the output view at that moment, a blank
 * result stops with a short toast, and anything else goes to the view model's translator with the
 * activity's destination code.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

/**
 * The translator's output speaker (mode 1): reads the translation aloud in the destination
 * language. (Mode 0, the source-language picker, is app.handlers.TranslateClickListener.)
 */
public final class OutputSpeakClickListener implements View.OnClickListener {
    public final DigiTranslationActivityDigital activity;
    public final int mode;

    public OutputSpeakClickListener(DigiTranslationActivityDigital activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        String text = activity.getBinding().tvOutputText.getText().toString();
        // trim() makes whitespace-only output count as blank, so nothing is spoken for it.
        if (text.trim().isEmpty()) {
            Toast.makeText(activity, "No text Found", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.getViewModel().translator.speakInLanguage(activity.destLanguageCode, text);
    }
}
