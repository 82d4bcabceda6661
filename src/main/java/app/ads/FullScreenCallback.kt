/*
 * Both outcomes run the same queued action, so the caller's next step happens whether or not the
 * ad appeared; a null action means nothing runs.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Attached to a shown interstitial: once the ad is closed, or could not be shown, the action the
 * caller of [InterstitialAds.showInterstitial] queued ([InterstitialAds.fallbackAction]) runs.
 */
class FullScreenCallback : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        InterstitialAds.fallbackAction?.invoke()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        InterstitialAds.fallbackAction?.invoke()
    }
}
