/*
 * Only the failure callback is overridden: a failed native load is logged under "Ads_" and nothing
 * retries.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Failure side of [NativeAds.loadNativeAd]: the failure is logged and the caller's views stay as they are. */
class NativeAdListener : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("Ads_", "Admob Native Failed to Load." + error.message)
    }
}
