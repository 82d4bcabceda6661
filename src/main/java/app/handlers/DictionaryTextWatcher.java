/*
 * Keeps the dictionary input's clear and search icons, its empty hint and the hasText flag in step
 * with the field on every text change. The other two watcher callbacks do nothing.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DictionaryActivityDigital;

import kotlin.text.StringsKt;

public final class DictionaryTextWatcher implements TextWatcher {
    public final DictionaryActivityDigital dictionaryActivity;

    public DictionaryTextWatcher(DictionaryActivityDigital dictionaryActivity) {
        this.dictionaryActivity = dictionaryActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // INVISIBLE keeps the icons' layout space, so the field does not shift when they toggle.
        if (StringsKt.trim(String.valueOf(charSequence)).toString().length() > 0) {
            DictionaryActivityDigital dictionaryActivityDigital = this.dictionaryActivity;
            dictionaryActivityDigital.getBinding().ivClearInputDictionary.setVisibility(View.VISIBLE);
            this.dictionaryActivity.getBinding().ivSearchInputDictionary.setVisibility(View.VISIBLE);
            this.dictionaryActivity.getBinding().emptyHintView.setVisibility(View.GONE);
            // DictionaryEditorActionListener reads this flag before it allows a search.
            this.dictionaryActivity.hasText = true;
            return;
        }
        DictionaryActivityDigital dictionaryActivityDigital2 = this.dictionaryActivity;
        dictionaryActivityDigital2.getBinding().ivClearInputDictionary.setVisibility(View.INVISIBLE);
        this.dictionaryActivity.getBinding().ivSearchInputDictionary.setVisibility(View.INVISIBLE);
        this.dictionaryActivity.getBinding().emptyHintView.setVisibility(View.VISIBLE);
        // Cleared on blank input, so a later search key press shows the prompt toast instead of
        // searching.
        this.dictionaryActivity.hasText = false;
    }
}
