package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

/**
 * Uses the activity's searchText field rather than the callback argument, so it is meant only for
 * that field.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final DigiTranslationActivityDigital activity;

    public SearchTextWatcher(DigiTranslationActivityDigital this$0) {
        this.activity = this$0;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ec.x.t(editable, "s");
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        ec.x.t(charSequence, "s");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ec.x.t(charSequence, "s");
        int defaultValue = DigiTranslationActivityDigital.DEFAULT_VALUE;
        CharSequence text = this.activity.getBinding().searchText.getText();
        // The clear icon is hidden (GONE) while the search text is empty and shown otherwise.
        if (text == null || text.length() == 0) {
            this.activity.getBinding().clearSearchIcon.setVisibility(8);
        } else {
            this.activity.getBinding().clearSearchIcon.setVisibility(0);
        }
    }
}
