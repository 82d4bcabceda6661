package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DictionaryActivityDigital;

import kotlin.text.StringsKt;

/**
 * Keeps the clear and search icons, the empty hint and hasText in step with the input.
 */
public final class DictionaryTextWatcher implements TextWatcher {
    public final DictionaryActivityDigital dictionaryActivity;

    public DictionaryTextWatcher(DictionaryActivityDigital dictionaryActivity) {
        this.dictionaryActivity = dictionaryActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Visibility 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE. INVISIBLE keeps the icons' layout
        // space, so the field does not shift when they toggle.
        if (StringsKt.trim(String.valueOf(charSequence)).toString().length() > 0) {
            DictionaryActivityDigital dictionaryActivityDigital = this.dictionaryActivity;
            dictionaryActivityDigital.getBinding().ivClearInputDictionary.setVisibility(0);
            this.dictionaryActivity.getBinding().ivSearchInputDictionary.setVisibility(0);
            this.dictionaryActivity.getBinding().emptyHintView.setVisibility(8);
            this.dictionaryActivity.hasText = true;
            return;
        }
        DictionaryActivityDigital dictionaryActivityDigital2 = this.dictionaryActivity;
        dictionaryActivityDigital2.getBinding().ivClearInputDictionary.setVisibility(4);
        this.dictionaryActivity.getBinding().ivSearchInputDictionary.setVisibility(4);
        this.dictionaryActivity.getBinding().emptyHintView.setVisibility(0);
        this.dictionaryActivity.hasText = false;
    }
}
