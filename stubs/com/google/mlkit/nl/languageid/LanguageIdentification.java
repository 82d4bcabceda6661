package com.google.mlkit.nl.languageid;

/**
 * Stands in for ML Kit's language identification entry point (com.google.mlkit:language-id),
 * which no registry here serves. getClient() hands out the script-based identifier below.
 */
public final class LanguageIdentification {
    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
