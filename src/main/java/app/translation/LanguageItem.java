/*
 * An immutable value in which languageCode always holds the same string as code.
 * LanguageIdSuccessListener compares detected codes against code and shows name.
 */
package app.translation;

/**
 * One translation language: its label (English name and native name) and its code. The code is
 * also the language tag handed to speech recognition (languageCode).
 */
public final class LanguageItem {
    public final String name;
    public final String code;
    public final String languageCode;

    public LanguageItem(String name, String code) {
        this.name = name;
        this.code = code;
        this.languageCode = code;
    }
}
