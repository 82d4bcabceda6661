/*
 * Forwards each native ad loaded for the keyboard banner straight to the given BannerLoadCallback,
 * with no checks.
 */
package app.ads

import com.google.android.gms.ads.nativead.NativeAd

/** Hands the native ad the banner loader receives to [BannerAds.BannerLoadCallback]. */
class BannerAdListener(private val callback: BannerAds.BannerLoadCallback) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        callback.invoke(nativeAd)
    }
}
