package app.handlers;

import android.view.KeyEvent;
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
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        DictionaryActivityDigital dictionaryActivityDigital = this.dictionaryActivity;
        Intrinsics.checkNotNullParameter(dictionaryActivityDigital, "this$0");
        // 3 is the search IME action
        if (i == 3) {
            // hasText is kept up to date by DictionaryTextWatcher as the user types.
            if (dictionaryActivityDigital.hasText) {
                String trimmedText = StringsKt.trim(dictionaryActivityDigital.getBinding().etInputDictionary.getText().toString()).toString();
                boolean z = false;
                if (trimmedText != null) {
                    int i3 = 0;
                    // Any whitespace left after trimming means more than one word, and the search
                    // is refused.
                    while (true) {
                        if (i3 >= trimmedText.length()) {
                            break;
                        }
                        if (Character.isWhitespace(trimmedText.charAt(i3))) {
                            z = true;
                            break;
                        }
                        i3++;
                    }
                }
                if (z) {
                    Toast.makeText(dictionaryActivityDigital, "Please enter single word only", 0).show();
                    return true;
                }
                dictionaryActivityDigital.searchWord();
                return true;
            }
            Toast.makeText(dictionaryActivityDigital, "Enter Single word", 0).show();
        }
        return true;
    }
}
