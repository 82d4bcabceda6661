// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not served here):
// an ad request built by AdRequest.Builder. There is no ad network, so every load made with it
// fails as "no fill".
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code a load gets when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
