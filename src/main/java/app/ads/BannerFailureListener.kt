/*
 * Logs why the banner request failed under the "Ads_" tag and resets the shared loading flag, so
 * another request is allowed.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Failure side of the keyboard banner load. It clears [BannerAds.loading], so a later
 * [BannerAds.loadBannerAd] can try again; the banner views are left as they are.
 */
class BannerFailureListener : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("Ads_", "Admob Banner Failed to Load." + error.message)
        BannerAds.loading = false
    }
}
