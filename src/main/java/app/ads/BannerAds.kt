package app.ads

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.AppPreferences
import com.solletor.khmer.keyboard.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Process-wide banner ad loader. Loads a small native ad, inserts it into a
 * `LinearLayout` once successful and records the load in [AppPreferences].
 */
@SuppressLint("StaticFieldLeak")
object BannerAds : org.koin.core.component.KoinComponent {
    /** Process-wide context used by [loadBannerAd]. */
    var context: Context? = null

    /** True while a banner ad request is in flight. */
    var loading = false

    /** Last object delivered by the banner loader; cleared by [BannerResetAction]. */
    var bannerAd: Any? = Any()

    /** Kick a banner ad load against the AdMob native banner unit.
     *
     * Behaviour:
     * 1. Check `ConnectivityManager` for any active transport — bail if
     *    offline (sets `adContainer.visibility = GONE`).
     * 2. Return early if already [loading].
     * 3. Set flag, capture the three views, build an `AdLoader` with
     *    [BannerLoadCallback] as the success consumer.
     *
     * @param bannerLayout LinearLayout to inject the native ad UI into
     * @param adLabel  TextView hidden once the ad loads
     * @param adContainer container shown once the ad loads, hidden when offline */
    fun loadBannerAd(bannerLayout: LinearLayout, adLabel: TextView, adContainer: RelativeLayout) {
        // context must be set before calling; this method never assigns it.
        val appContext = context!!

        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val active = cm.getActiveNetwork()
        var hasTransport = false
        if (active != null) {
            val caps = cm.getNetworkCapabilities(active)
            // Only Wi-Fi, cellular and Ethernet count as online.
            if (caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                hasTransport = true
            }
        }

        if (!hasTransport) {
            // Offline returns before loading is set, so a later call can retry.
            adContainer.visibility = View.GONE
            return
        }

        // Only one banner request at a time. A call made while loading returns without touching
        // the views it was given.
        if (!loading) {
            loading = true
            val ctx = context!!
            val unitId = ctx.getString(R.string.admob_native)

            // The views from this call are captured. A later call made while loading does not
            // replace them.
            val callback = BannerLoadCallback(
                adContainer = adContainer,
                bannerLayout = bannerLayout,
                adLabel = adLabel,
            )
            Log.d("Ads_", "For Activity =" + ctx.javaClass.name)

            val builder = AdLoader.Builder(ctx, unitId)

            val nativeAdListener = BannerAdListener(callback)
            builder.forNativeAd(nativeAdListener)
            builder.withNativeAdOptions(NativeAdOptions.Builder().setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE).build())
            val listener = BannerFailureListener()
            builder.withAdListener(listener)

            val adLoader = builder.build()
            val request = AdRequest.Builder().build()
            adLoader.loadAd(request)
        }
    }

    /** Success consumer. On a successful load:
     * 1. mark `loading = false`
     * 2. stash the delivered object into `bannerAd`
     * 3. write `isBannerFirstAd = false` to prefs
     * 4. write `keyboardBannerPreviousTime = now` to prefs
     * 5. if it is a native ad: show [adContainer] and [bannerLayout], hide
     *    [adLabel], inflate `admob_banner_keybaord` and bind by
     *    [NativeAds.populateSmallNativeAd]. */
    class BannerLoadCallback(
        private val adContainer: RelativeLayout,
        private val bannerLayout: LinearLayout,
        private val adLabel: TextView,
    ) : (Any) -> Unit {
        override fun invoke(ad: Any) {
            // Cleared first, so a new load can start even if the code below throws.
            loading = false
            bannerAd = ad

            val c = context!!
            // AppPreferences.current is created on first use, from the current context.
            var prefs = AppPreferences.current
            if (prefs == null) {
                prefs = AppPreferences(c)
                AppPreferences.current = prefs
            }
            prefs.putBoolean("isBannerFirstAd", false)

            val currentTimeMillis = System.currentTimeMillis()
            // apply() writes in the background. The stored value is epoch milliseconds.
            prefs.prefs.edit().putLong("keyboardBannerPreviousTime", currentTimeMillis).apply()

            // Objects of any other type are still stored and recorded in prefs, but the views are
            // left unchanged.
            if (ad is NativeAd) {
                adContainer.visibility = View.VISIBLE
                bannerLayout.visibility = View.VISIBLE
                adLabel.visibility = View.GONE

                val inflater = c.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflated without a parent, so the view gets default layout params from addView
                // below.
                val layout = inflater.inflate(R.layout.admob_banner_keybaord, null)

                val nativeAdView = layout as NativeAdView
                NativeAds.populateSmallNativeAd(ad, nativeAdView)

                // Earlier ad views are removed, so the layout holds only one banner.
                bannerLayout.removeAllViews()
                bannerLayout.addView(nativeAdView)
            }
        }
    }

    /** Sets `isBannerFirstAd` back to true and clears [bannerAd]. */
    object BannerResetAction : Function0<Unit> {
        override fun invoke() {
            val c = context!!
            var prefs = AppPreferences.current
            if (prefs == null) {
                prefs = AppPreferences(c)
                AppPreferences.current = prefs
            }
            prefs.putBoolean("isBannerFirstAd", true)
            // bannerAd starts as a non-null Any(), so after this reset it is null rather than back
            // to its initial value.
            bannerAd = null
        }
    }
}
