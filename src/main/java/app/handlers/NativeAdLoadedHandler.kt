/*
 * Handles a loaded native ad for the translation screen. A NativeAd value is placed in a freshly
 * inflated banner layout that replaces whatever the ad container held; any other value is ignored.
 */
package app.handlers

import com.solletor.khmer.keyboard.R
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital
import com.google.android.gms.ads.nativead.NativeAdView
import app.ads.NativeAds

class NativeAdLoadedHandler(private val activity: DigiTranslationActivityDigital) : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (it is com.google.android.gms.ads.nativead.NativeAd) {
            // The view is inflated with no parent and is attached only by the addView below.
            val adView = activity.layoutInflater.inflate(R.layout.native_ad_admob_layout_banner_normal, null) as NativeAdView
            NativeAds.populateSmallNativeAd(it, adView)
            // Clearing first keeps at most one ad view in the container.
            activity.getBinding().crdADContainer.removeAllViews()
            activity.getBinding().crdADContainer.addView(adView)
        }
    }
}
