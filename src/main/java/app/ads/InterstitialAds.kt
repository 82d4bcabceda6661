package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.util.AppPreferences
import app.util.DialogHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.solletor.khmer.keyboard.R

/**
 * Loads the AdMob interstitial and shows it behind a short loading dialog.
 *
 * API:
 * 1. [loadIfOnline] — start a load when the network is up.
 * 2. [loadIfOnlineWithCallback] — same, and run the callback once the ad arrives.
 * 3. [showInterstitial] — show the loaded ad after [delayMillis], or start a
 *    load and run the callback right away.
 */
@SuppressLint("StaticFieldLeak")
object InterstitialAds : KoinComponent {
    /** Lazily resolved [AppPreferences] from the Koin root scope. */
    val appPreferences: AppPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AppPreferences>()
    }

    /** Process-wide context — the one last passed to [loadIfOnline] /
     *  [loadIfOnlineWithCallback] / [showInterstitial]. */
    var context: Context? = null

    /**
     * Assigned only by InterstitialLoadCallback when a load succeeds.
     * Cleared by InterstitialShowTask once the ad is shown.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * loading blocks a second request while one is in flight. loaded and adReady turn true
     * together on success. All three turn false on failure or after a show.
     */
    var loading = false
    var loaded = false
    var adReady = false

    /** Action run when no ad can be shown: by [showInterstitial] when no ad is
     *  ready, or by [InterstitialShowTask] when no ad is cached. */
    var fallbackAction: (() -> kotlin.Unit)? = null

    /** Action invoked by [InterstitialLoadCallback] when the ad arrives, iff
     *  [showOnLoad] is true. Set by [loadIfOnlineWithCallback]. */
    var pendingAction: (() -> kotlin.Unit)? = null

    /** Whether the *next* loaded ad should auto-execute [pendingAction]. */
    var showOnLoad: Boolean = true

    /**
     * Milliseconds the loading dialog stays up before InterstitialShowTask runs; 1000 is one
     * second.
     */
    var delayMillis: Int = 1000

    /** Closes the loading dialog that [showInterstitial] put up. */
    fun dismissDialog() {
        try {
            // A null or non-Activity context throws here, and the catch ignores it, so any open
            // dialog stays open.
            val activity = context as Activity
            DialogHelper.activity = activity
            if (DialogHelper.instance == null) {
                DialogHelper.instance = DialogHelper()
            }
            val dialog = DialogHelper.dialog
            if (dialog != null && !activity.isFinishing && dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /** Starts loading an interstitial unless one is already loaded or loading. */
    fun loadInterstitial(): kotlin.Unit {
        // Skips when a request is in flight or an ad is already held, so at most one request runs
        // at a time.
        if (!loaded && !loading) {
            // Set before the request starts, so a call made while the request is running is
            // ignored until the callback clears it.
            loading = true
            val request = AdRequest.Builder().build()
            // context must be non-null here; every public entry point assigns it before reaching
            // this call.
            InterstitialAd.load(context!!, context!!.getString(R.string.interstitial), request, InterstitialLoadCallback())
        }
    }

    /** Loads an interstitial if online and not already loading/loaded.
     *  Does **not** run [pendingAction] when the ad arrives. */
    fun loadIfOnline(c: Context?): kotlin.Unit {
        context = c
        // This load is silent: when the ad arrives, pendingAction is not run.
        // A load already in flight keeps its own setting, so its queued action still runs.
        if (!loading) showOnLoad = false
        val cm = c!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val active = cm.getActiveNetwork()
        var hasNet = false
        if (active != null) {
            val caps = cm.getNetworkCapabilities(active)
            // Only Wi-Fi, cellular and Ethernet count as online. A network with none of them is
            // treated as offline and nothing loads.
            if (caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                hasNet = true
            }
        }
        if (hasNet && !loaded && !loading) {
            loadInterstitial()
        }
    }

    /** Loads an interstitial if online and not already loading/loaded, and
     *  queues [callback] as the [pendingAction] run by
     *  [InterstitialLoadCallback] when the ad arrives. */
    fun loadIfOnlineWithCallback(c: Context?, callback: (() -> kotlin.Unit)?): kotlin.Unit {
        context = c
        showOnLoad = true
        // Replaces any earlier pending action, so only the latest callback runs.
        pendingAction = callback
        val cm = c!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val active = cm.getActiveNetwork()
        var hasNet = false
        if (active != null) {
            val caps = cm.getNetworkCapabilities(active)
            if (caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                hasNet = true
            }
        }
        if (hasNet && !loaded && !loading) {
            loadInterstitial()
        }
    }

    /**
     * If an ad is ready, shows a loading dialog and posts [InterstitialShowTask]
     * after [delayMillis]. Otherwise starts a load and runs [callback] at once.
     */
    fun showInterstitial(c: Context?, callback: (() -> kotlin.Unit)?): kotlin.Unit {
        context = c
        // Kept so InterstitialShowTask can still run it if no ad is cached when the delay ends.
        fallbackAction = callback

        // The decision rests on adReady, which is true only between a successful load and the next
        // show or failure.
        if (adReady) {
            val inflater = (c as Activity).layoutInflater
            val view: View = inflater.inflate(R.layout.dialog_loading_before_interstitial, null, false)

            try {
                DialogHelper.activity = context as Activity

                var helper = DialogHelper.instance
                if (helper == null) {
                    helper = DialogHelper()
                    DialogHelper.instance = helper
                }
                // The dialog is shown only when the helper returns non-null. Failures here are
                // ignored and the show task is still posted.
                if (helper.showCenteredDialog(view) != null) {
                    val dialog = DialogHelper.dialog
                    if (dialog != null && !dialog.isShowing) {
                        dialog.show()
                    }
                }
            } catch (e: Exception) {
            }

            try {
                // Posting to the main looper runs the task on the UI thread, whatever thread
                // called this.
                Handler(Looper.getMainLooper())
                    .postDelayed(InterstitialShowTask, delayMillis.toLong())
            } catch (e: Exception) {
                Log.d("Ads_", "Exception: ${e.message}")
                // If posting failed the task never runs, so the dialog is closed here instead.
                dismissDialog()
            }
        } else {
            // Start a load for next time and run the action right away.
            loadIfOnline(c)
            fallbackAction?.invoke()
        }
    }

    class InterstitialLoadCallback : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            Log.d("Ads_", "Admob Interstitial Failed to Load." + adError.message)
            // Clearing all three flags lets the next load attempt start.
            loaded = false
            loading = false
            adReady = false
        }

        override fun onAdLoaded(ad: InterstitialAd) {
            interstitialAd = ad
            Log.d("Ads_", "Admob Insterstitial Loaded.")
            loaded = true
            adReady = true
            // showOnLoad holds the value set by the most recent load call, which may not be the
            // call that started this request.
            if (showOnLoad) {
                val action = pendingAction
                if (action != null) action()
            }
        }
    }
}
