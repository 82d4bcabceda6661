/*
 * Forwards a loaded native ad to an optional listener; with a null listener the ad is dropped.
 */
package app.callbacks

import com.google.android.gms.ads.nativead.NativeAd

/** Hands a loaded native ad to the listener given to app.ads.NativeAds.loadNativeAd. */
class NativeAdCallback(private val listener: ((Any) -> Unit)?) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        listener?.invoke(nativeAd)
    }
}
