/*
 * Handles the search key on the dictionary input. A lookup starts only when the field has text
 * that is a single word once trimmed, and a toast prompts the user otherwise. hasText is the flag
 * that DictionaryTextWatcher sets on each text change.
 */
package app.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DictionaryActivityDigital;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DictionaryEditorActionListener implements TextView.OnEditorActionListener {
    public final DictionaryActivityDigital dictionaryActivity;

    public DictionaryEditorActionListener(DictionaryActivityDigital dictionaryActivity) {
        this.dictionaryActivity = dictionaryActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        DictionaryActivityDigital dictionaryActivityDigital = this.dictionaryActivity;
        Intrinsics.checkNotNullParameter(dictionaryActivityDigital, "this$0");
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // hasText is true only after a change that left non-blank text, as set by the text
            // watcher.
            if (dictionaryActivityDigital.hasText) {
                String trimmedText = StringsKt.trim(dictionaryActivityDigital.getBinding().etInputDictionary.getText().toString()).toString();
                boolean hasSpace = false;
                if (trimmedText != null) {
                    int index = 0;
                    // Any whitespace left after trimming means more than one word, and the search
                    // is refused.
                    while (true) {
                        if (index >= trimmedText.length()) {
                            break;
                        }
                        // Example: " cat " trims to cat and is searched, while "black cat" hits
                        // the space at index 5 and is refused.
                        if (Character.isWhitespace(trimmedText.charAt(index))) {
                            hasSpace = true;
                            break;
                        }
                        index++;
                    }
                }
                if (hasSpace) {
                    Toast.makeText(dictionaryActivityDigital, "Please enter single word only", Toast.LENGTH_SHORT).show();
                    return true;
                }
                dictionaryActivityDigital.searchWord();
                return true;
            }
            // Reached when the search key is pressed with an empty or blank field.
            Toast.makeText(dictionaryActivityDigital, "Enter Single word", Toast.LENGTH_SHORT).show();
        }
        // Returns true for every action, including actions other than search, so the event is
        // always consumed.
        return true;
    }
}
