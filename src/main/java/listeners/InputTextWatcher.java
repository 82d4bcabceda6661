/*
 * Keeps the translator's clear button in step with its input field. On every change, onTextChanged
 * shows the button when the field holds text and hides it otherwise. The other two callbacks only
 * reject a null argument. The watcher reaches the views through the activity's getBinding, so that
 * binding must exist by the first text change.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the activity's input field rather than the callback argument, so it is meant only for
 * that field.
 */
public final class InputTextWatcher implements TextWatcher {
    public final DigiTranslationActivityDigital activity;

    public InputTextWatcher(DigiTranslationActivityDigital activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // checkNotNullParameter throws when editable is null; apart from that check, nothing
        // happens after a change.
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        CharSequence text = this.activity.getBinding().etInputText.getText();
        // The clear icon is hidden (GONE) while the input text is empty and shown otherwise.
        if (text == null || text.length() == 0) {
            this.activity.getBinding().imgClearButton.setVisibility(View.GONE);
        } else {
            this.activity.getBinding().imgClearButton.setVisibility(View.VISIBLE);
        }
    }
}
