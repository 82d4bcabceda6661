package app.ads

import android.app.Activity

/**
 * Delayed task posted by [InterstitialAds.showInterstitial] via
 * `Handler.postDelayed(this, delayMillis)`:
 * 1. `dismissDialog()`
 * 2. `interstitialAd?.show(activity)` (or `fallbackAction?.invoke()` if null)
 * 3. reset loading flags to false
 */
object InterstitialShowTask : Runnable {
    override fun run() {
        InterstitialAds.dismissDialog()
        val ad = InterstitialAds.interstitialAd
        if (ad != null) {
            ad.show(InterstitialAds.context as Activity)
            ad.setFullScreenContentCallback(FullScreenCallback())
            // A shown ad is used up; a second task runs the fallback instead.
            InterstitialAds.interstitialAd = null
        } else {
            InterstitialAds.fallbackAction?.invoke()
        }
        // Flags are cleared whether or not an ad was cached, so the next loadInterstitial call is
        // no longer blocked by loaded or loading.
        InterstitialAds.loaded = false
        InterstitialAds.loading = false
        InterstitialAds.adReady = false
    }
}
