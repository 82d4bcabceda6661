package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stands in for ML Kit's LanguageIdentifier (com.google.mlkit:language-id). No model here: it
 * names the language only when the text is written in a script that one language alone uses
 * (Khmer, Thai, Lao, Korean, Georgian, Armenian, Greek, Hebrew, Japanese kana); anything else
 * gives "und" (undetermined), as ML Kit does when it is not sure.
 */
public final class LanguageIdentifier {
    public static final String UNDETERMINED_LANGUAGE_TAG = "und";

    public Task<String> identifyLanguage(String text) {
        return Tasks.forResult(identify(text));
    }

    static String identify(String text) {
        int[] counts = new int[9];
        String[] tags = {"km", "th", "lo", "ko", "ka", "hy", "el", "he", "ja"};
        int letters = 0;
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            i += Character.charCount(c);
            if (!Character.isLetter(c) && Character.getType(c) != Character.NON_SPACING_MARK) continue;
            letters++;
            Character.UnicodeScript script = Character.UnicodeScript.of(c);
            switch (script) {
                case KHMER: counts[0]++; break;
                case THAI: counts[1]++; break;
                case LAO: counts[2]++; break;
                case HANGUL: counts[3]++; break;
                case GEORGIAN: counts[4]++; break;
                case ARMENIAN: counts[5]++; break;
                case GREEK: counts[6]++; break;
                case HEBREW: counts[7]++; break;
                case HIRAGANA: case KATAKANA: counts[8]++; break;
                default: break;
            }
        }
        for (int i = 0; i < counts.length; i++) {
            // A script wins only with more than half of the counted letters and marks, so 3 Thai
            // of 5 gives th and 2 of 4 gives und, whereas ML Kit decides by a model's confidence.
            if (letters > 0 && counts[i] * 2 > letters) return tags[i];
        }
        return UNDETERMINED_LANGUAGE_TAG;
    }

    public void close() {
    }
}
