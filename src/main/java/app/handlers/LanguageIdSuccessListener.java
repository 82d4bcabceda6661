/*
 * Receives the code a language-identification task produced for inputText and turns it into a
 * translation. A recognised code switches the screen's source language to it: the input-language
 * label, the view model and the sourceLanguageCode field all change. Then translateTextForFree
 * runs on the same text. For example, "fr" with a languages entry named "French" and coded "fr"
 * shows "French", sets the source to "fr" and translates. An unlisted code translates with the old
 * source.
 */
package app.handlers;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

import app.translation.LanguageItem;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the detected language of inputText, then translates that text.
 */
public final class LanguageIdSuccessListener implements OnSuccessListener<Object> {
    public final DigiTranslationActivityDigital activity;
    public final String inputText;

    public LanguageIdSuccessListener(DigiTranslationActivityDigital this$0, String inputText) {
        this.activity = this$0;
        this.inputText = inputText;
    }

    @Override
    public final void onSuccess(Object result) {
        DigiTranslationActivityDigital this$0 = this.activity;
        String input = this.inputText;
        // The result must be a String. A null fails the check below with an exception, so no
        // translation runs.
        String languageCode = (String) result;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(input, "$input");
        Intrinsics.checkNotNull(languageCode);
        // "und" translates with the current source language and returns early, so the input hint
        // is not reset.
        if (languageCode.contentEquals("und")) {
            this$0.translateTextForFree(input);
            return;
        }
        // An empty code skips the lookup but still translates and resets the hint.
        if (!languageCode.contentEquals("")) {
            String detectedLangName = "";
            // The match is exact and case-sensitive, so "FR" does not match "fr".
            for (LanguageItem lan : this$0.getViewModel().translator.languages) {
                // Later matches overwrite earlier ones, so the last language with this code
                // supplies the name.
                if (lan.code.contentEquals(languageCode)) {
                    detectedLangName = lan.name;
                }
            }
            // The label, view model and field are updated together, and only when the code names a
            // known language; otherwise the previous source stays.
            if (!detectedLangName.contentEquals("")) {
                this$0.getBinding().tvInputLanguageText.setText(detectedLangName);
                this$0.getViewModel().setSourceLanguage(languageCode);
                this$0.sourceLanguageCode = languageCode;
            }
        }
        this$0.translateTextForFree(input);
        this$0.getBinding().etInputText.setHint("Type here to translate.");
    }

}
