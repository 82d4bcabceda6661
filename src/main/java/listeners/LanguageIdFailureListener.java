/*
 * Holds the activity and the text captured when the identification task was started. onFailure
 * ignores the exception and passes that captured text, not the field's current contents, to
 * translateTextForFree, so no error is shown from here.
 */
package listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

/**
 * Failure side of the translator's language identification: the source language stays as the
 * user set it and the text is translated all the same.
 */
public final class LanguageIdFailureListener implements OnFailureListener {
    public final DigiTranslationActivityDigital activity;
    public final String inputText;

    public LanguageIdFailureListener(DigiTranslationActivityDigital activity, String inputText) {
        this.activity = activity;
        this.inputText = inputText;
    }

    @Override
    public final void onFailure(Exception e) {
        activity.translateTextForFree(inputText);
    }
}
