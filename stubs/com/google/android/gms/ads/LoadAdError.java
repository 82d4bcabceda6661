// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, not served here):
// the error an ad load reports; here always "no fill" (AdRequest.ERROR_CODE_NO_FILL).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
