/*
 * Handles two translation-screen clicks by mode. Mode 0 hides the keyboard and opens the
 * source-language selector. Every other mode translates the input text into the current
 * destination language through the view model.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

import java.util.Objects;

import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.TranslationViewModel;

public final class TranslateClickListener implements View.OnClickListener {
    public final int mode;
    public final DigiTranslationActivityDigital activity;

    public TranslateClickListener(DigiTranslationActivityDigital activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                DigiTranslationActivityDigital this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                AppUtils.hideKeyboard(this$0);
                this$0.openLanguageSelector(this$0.sourceRequestCode, this$0.sourceLanguageCode);
                return;
            }
            default: {
                DigiTranslationActivityDigital this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                CharSequence text = this$0.getBinding().etInputText.getText();
                // Empty or missing input shows a toast and returns without calling the view model,
                // so translate never gets an empty string from this path.
                if (text == null || text.length() == 0) {
                    Toast.makeText(this$0, "Enter text first", Toast.LENGTH_SHORT).show();
                    return;
                }
                TranslationViewModel viewModel = this$0.getViewModel();
                TranslationViewModel codeViewModel = this$0.getViewModel();
                String code = this$0.destLanguageCode;
                Objects.requireNonNull(codeViewModel);
                Intrinsics.checkNotNullParameter(code, "code");
                // The translator's languageForCode turns the destination code into a language
                // object before translate runs. The text is read from the field again here, after
                // the emptiness check.
                viewModel.translate(codeViewModel.translator.languageForCode(code), this$0.getBinding().etInputText.getText().toString());
                return;
            }
        }
    }
}
