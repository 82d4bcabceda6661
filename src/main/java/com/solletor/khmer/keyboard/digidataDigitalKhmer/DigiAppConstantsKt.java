/*
 * Keeps the feedback email address as a constant and returns it through a static getter.
 */
package com.solletor.khmer.keyboard.digidataDigitalKhmer;

import androidx.annotation.Keep;

public final class DigiAppConstantsKt {
    @Keep
    private static final String FEED_BACK_EMAIL = "contact@feedback.example";

    public static final String getFeedBackEmail() {
        return FEED_BACK_EMAIL;
    }
}
