/*
 * Keeps one cached app-open ad and runs its load and show cycle for both normal use and a splash
 * screen. The fetch methods check the AdItem show flag, the stored subscription and consent flags
 * and the active network's transport, then hand off to one of the private loaders. The loaders
 * store the result in appOpenAd and clear isLoadingAd. The show methods install a full-screen
 * callback that drops the used ad and fetches the next one. appOpenAd, isLoadingAd, isSplash and
 * onLoad are shared by every path, so the outcome of a load depends on which fetch set these
 * fields last.
 */
package com.solletor.khmer.keyboard.diginewDigitalRoziRotiKhmer

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.solletor.khmer.keyboard.R
import com.solletor.khmer.keyboard.digimodelsDigitalKhmer.AdItem
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import dialog.DialogHelper
import prefs.PrefManager

object AppOpenImplementation {

    /**
     * Holds the single ready ad; non-null is the only test isAdAvailable uses. It is set to null
     * once the ad is dismissed or fails to show, so the next fetch is not stopped by the "already
     * loaded" check.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * Kept in a field and replaced by each loader just before AppOpenAd.load, so it always refers
     * to the callback of the latest request.
     */
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Set true by a loader before the request and false in both load callbacks; the fetch methods
     * start no new load while it is true.
     */
    var isLoadingAd = false
    /**
     * Pairs showWaitDialog with dismissWaitDialog so that a second show or a second dismiss does
     * nothing.
     */
    var isShowDialog = false
    /**
     * Delay in milliseconds between showing the wait dialog and showing the ad; 1000 gives a
     * one-second pause.
     */
    var dialog_show_time = 1000
    /**
     * Splash continuation stored by the two splash fetch methods. The load callbacks read this
     * field when the load finishes, so a later splash fetch changes which callback an earlier
     * request calls.
     */
    var onLoad: (() -> Unit)? = null

    /**
     * Read by the load callbacks at completion time, not at request time. If fetchAd passes its
     * checks while a splash load is still pending, it sets this false and that load then finishes
     * without calling onLoad.
     */
    var isSplash = false

    /**
     * When no ad is cached this only starts a fetch and shows nothing. That ad can only be shown
     * by a later call.
     */
    fun showAdIfAvailable(
        adItem: AdItem,
        currentActivity: Activity
    ) {
        Log.i("Ads_", "Show App Open Called")
        if (!isAdAvailable()) {
            fetchAd(adItem, currentActivity)
            return
        }

        // The callback must be set before show() so that dismissal or a show failure clears the
        // used ad and queues a reload.
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                // Cleared before fetchAd runs; otherwise fetchAd would see the old ad through
                // isAdAvailable and return without loading.
                appOpenAd = null
                Log.i("Ads_", "Show App Open From Application Class")
                fetchAd(adItem, currentActivity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                Log.i("Ads_", "Show App Open From Application Class")
                fetchAd(adItem, currentActivity)
            }

            override fun onAdShowedFullScreenContent() {
            }
        }
        appOpenAd?.show(currentActivity)
    }

    /**
     * Entry point for loads that are not tied to the splash screen. It does nothing when any check
     * fails, an ad is already cached, a load is in flight or there is no usable network.
     */
    fun fetchAd(adItem: AdItem, myApplication: Context) {
        // The shared PrefManager is created from the given context the first time it is missing,
        // and every later lookup reuses it.
        var subscriptionPrefs = PrefManager.instance
        if (subscriptionPrefs == null) {
            subscriptionPrefs = PrefManager(myApplication)
            PrefManager.instance = subscriptionPrefs
        }
        val isSubscribed = subscriptionPrefs.preferences.getBoolean("isUserSubscribed", false)
        var consentPrefs = PrefManager.instance
        if (consentPrefs == null) {
            consentPrefs = PrefManager(myApplication)
            PrefManager.instance = consentPrefs
        }
        val canRequestAds = consentPrefs.preferences.getBoolean("canRequestAds", false)
        // Any one failing check ends the call with no load started and no flags changed.
        if (!adItem.show || isSubscribed || !canRequestAds) return
        isSplash = false
        if (isAdAvailable()) {
            Log.i("Ads_", "Already loaded App Open From Application Class")
            return
        }
        Log.i("Ads_", "AppOpen Request Sent From Application Class")
        // Only a network reporting Wi-Fi, cellular or Ethernet transport leads to a request. With
        // no active network, no capabilities or another transport, the call simply ends.
        val connectivityManager =
            myApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        if (network != null) {
            val nc = connectivityManager.getNetworkCapabilities(network)
            if (nc != null) {
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ) || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ) {
                    if (!isLoadingAd) {
                        loadAdOpen(adItem, myApplication)
                    }
                }
            }
        }

    }

    /**
     * Splash variant: it records mOnLoad and isSplash before the checks, and it does not test
     * isAdAvailable, so it requests a new ad even when one is cached.
     */
    fun fetchAdSplash(adItem: AdItem, myApplication: Context, mOnLoad: () -> Unit) {
        isSplash = true
        onLoad = mOnLoad
        var subscriptionPrefs = PrefManager.instance
        if (subscriptionPrefs == null) {
            subscriptionPrefs = PrefManager(myApplication)
            PrefManager.instance = subscriptionPrefs
        }
        val isSubscribed = subscriptionPrefs.preferences.getBoolean("isUserSubscribed", false)
        var consentPrefs = PrefManager.instance
        if (consentPrefs == null) {
            consentPrefs = PrefManager(myApplication)
            PrefManager.instance = consentPrefs
        }
        val canRequestAds = consentPrefs.preferences.getBoolean("canRequestAds", false)
        // Returning here leaves onLoad uncalled. The caller's continuation then depends on some
        // other path.
        if (!adItem.show || isSubscribed || !canRequestAds) {
            return
        }

        val connectivityManager =
            myApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        if (network != null) {
            val nc = connectivityManager.getNetworkCapabilities(network)
            if (nc != null) {
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ) || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ) {
                    // If a load is already in flight, no second request starts. The pending
                    // request will call the newly stored onLoad when it finishes, provided
                    // isSplash is still true.
                    if (!isLoadingAd) {
                        loadAdOpenSplash(adItem, myApplication)
                    }
                    // Return so onLoad comes from the load callback, on success or failure, rather
                    // than right away.
                    return
                }
            }
        }
        // Reached when there is no usable network, so the splash flow continues at once instead of
        // waiting on a request that was never sent.
        onLoad?.invoke()
    }
    /**
     * Same flow as fetchAdSplash, except that it loads through loadAdOpenSplashFirst, which checks
     * the gates again before requesting.
     */
    fun fetchAdSplashFist(adItem: AdItem, myApplication: Context, mOnLoad: () -> Unit) {
        isSplash = true
        onLoad = mOnLoad
        var subscriptionPrefs = PrefManager.instance
        if (subscriptionPrefs == null) {
            subscriptionPrefs = PrefManager(myApplication)
            PrefManager.instance = subscriptionPrefs
        }
        val isSubscribed = subscriptionPrefs.preferences.getBoolean("isUserSubscribed", false)
        var consentPrefs = PrefManager.instance
        if (consentPrefs == null) {
            consentPrefs = PrefManager(myApplication)
            PrefManager.instance = consentPrefs
        }
        val canRequestAds = consentPrefs.preferences.getBoolean("canRequestAds", false)
        if (!adItem.show || isSubscribed || !canRequestAds) {
            return
        }

        val connectivityManager =
            myApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        if (network != null) {
            val nc = connectivityManager.getNetworkCapabilities(network)
            if (nc != null) {
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ) || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ) {
                    if (!isLoadingAd) {
                        loadAdOpenSplashFirst(adItem, myApplication)
                    }
                    return
                }
            }
        }
        onLoad?.invoke()
    }

    /**
     * onDismiss runs right away when showAd is false, the user is subscribed, or no ad is cached.
     * Otherwise it runs from the full-screen callback once the ad closes or fails to show. Consent
     * is not checked here.
     */
    fun showAdIfAvailableSplash(
        showAd: Boolean,
        adItem: AdItem,
        currentActivity: Activity,
        onDismiss: () -> Unit
    ) {
        var subscriptionPrefs = PrefManager.instance
        if (subscriptionPrefs == null) {
            subscriptionPrefs = PrefManager(currentActivity)
            PrefManager.instance = subscriptionPrefs
        }
        val isSubscribed = subscriptionPrefs.preferences.getBoolean("isUserSubscribed", false)
        // The subscription check comes before the cached ad is looked at, so a subscribed user
        // skips even an ad that is already loaded.
        if (!showAd || isSubscribed) {
            onDismiss.invoke()
            return
        }
        if (isAdAvailable()) {
            showWaitDialog(currentActivity)
            // Keep the wait dialog up briefly before showing the ad
            Handler(Looper.getMainLooper()).postDelayed({
                // The dialog is dismissed before show() so the full-screen ad does not open over
                // it.
                dismissWaitDialog(currentActivity)
                appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {

                    override fun onAdDismissedFullScreenContent() {
                        appOpenAd = null
                        Log.i("Ads_", "Show App Open From Application Class")
                        // The reload comes before onDismiss, so the next ad is already being
                        // requested when the caller moves on.
                        fetchAd(adItem, currentActivity)
                        onDismiss()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        appOpenAd = null
                        Log.i("Ads_", "Show App Open From Application Class")
                        fetchAd(adItem, currentActivity)
                        onDismiss()
                    }

                    override fun onAdShowedFullScreenContent() {
                    }
                }
                appOpenAd?.show(currentActivity)
            }, dialog_show_time.toLong())
        } else {
            // Starts a fetch for a later show; it does not delay onDismiss, which runs straight
            // after.
            fetchAd(adItem, currentActivity)
            onDismiss.invoke()
        }
    }

    /**
     * Only fetchAdSplashFist calls this. It checks the three gates again, and if one now fails it
     * returns without setting isLoadingAd or calling onLoad.
     */
    private fun loadAdOpenSplashFirst(item: AdItem, context: Context) {
        var subscriptionPrefs = PrefManager.instance
        if (subscriptionPrefs == null) {
            subscriptionPrefs = PrefManager(context)
            PrefManager.instance = subscriptionPrefs
        }
        val isSubscribed = subscriptionPrefs.preferences.getBoolean("isUserSubscribed", false)
        var consentPrefs = PrefManager.instance
        if (consentPrefs == null) {
            consentPrefs = PrefManager(context)
            PrefManager.instance = consentPrefs
        }
        val canRequestAds = consentPrefs.preferences.getBoolean("canRequestAds", false)
        if (!item.show || isSubscribed || !canRequestAds) return
        // Set before the asynchronous load so that fetches made in the meantime see a load in
        // progress and do not start another.
        isLoadingAd = true
        Log.i("Ads_", "AppOpen Loading")
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {

            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                appOpenAd = ad
                isLoadingAd = false
                // The branch uses isSplash as it stands when the ad arrives. A normal fetch in the
                // meantime therefore suppresses the splash continuation.
                if (isSplash) {
                    onLoad?.invoke()
                    Log.i("Ads_", "Loaded App Open ad from Splash Class   First")
                } else {
                    Log.i("Ads_", "Loaded App Open ad from Application Class  First")
                }
            }

            // A failure also calls onLoad in splash mode, so a splash screen waiting on it
            // continues without an ad. appOpenAd is left unchanged.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                isLoadingAd = false
                if (isSplash) {
                    onLoad?.invoke()
                    Log.d(
                        "Ads_",
                        "Failed to load App Open ad from Splash Class. Cause: First " + loadAdError.cause + " "
                    )
                    Log.d(
                        "Ads_",
                        "Failed to load App Open ad from Splash Class. Message: First " + loadAdError.message
                    )
                    Log.d(
                        "Ads_",
                        "Failed to load App Open ad from Splash Class: First $loadAdError"
                    )
                } else {
                    Log.d(
                        "Ads_",
                        "Failed to load App Open ad from Application Class. Cause: First " + loadAdError.cause
                    )
                    Log.d(
                        "Ads_",
                        "Failed to load App Open ad from Application Class. Message: First " + loadAdError.message
                    )
                    Log.d(
                        "Ads_",
                        "Failed to load App Open ad from Application Class: First $loadAdError"
                    )
                }
            }
        }
        // The ad unit id comes from the AdItem, so each placement can use its own unit.
        val admobId = item.admobId
        val request = AdRequest.Builder().build()
        // The !! cannot fail because loadCallback was assigned just above on the same thread.
        AppOpenAd.load(
            context,
            admobId,
            request, loadCallback!!
        )
    }

    /**
     * This has no gates of its own. It relies on fetchAd having checked the AdItem flag,
     * subscription, consent, network and isLoadingAd.
     */
    private fun loadAdOpen(item: AdItem, context: Context) {
        isLoadingAd = true
        Log.i("Ads_", "AppOpen Loading")
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {

            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                appOpenAd = ad
                Log.i("Ads_", "Loaded App Open From Application Class")
                isLoadingAd = false
                // In addition to fetchAd, fetchAdSplash's flow shares this isSplash check, so the
                // same callback serves a splash wait when the flag was left true.
                if (isSplash) {
                    onLoad?.invoke()
                    Log.i("Ads_", "Loaded App Open ad from Splash Class")
                } else {
                    Log.i("Ads_", "Loaded App Open ad from Application Class")
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                isLoadingAd = false
                if (isSplash) {
                    onLoad?.invoke()
                    Log.d(
                        "Ads_",
                        "Failed to load App Open ad from Splash Class. Cause: " + loadAdError.cause
                    )
                    Log.d(
                        "Ads_",
                        "Failed to load App Open ad from Splash Class. Message: " + loadAdError.message
                    )
                    Log.d("Ads_", "Failed to load App Open ad from Splash Class: $loadAdError")
                } else {
                    Log.d(
                        "Ads_",
                        "Failed to load App Open ad from Application Class. Cause: " + loadAdError.cause
                    )
                    Log.d(
                        "Ads_",
                        "Failed to load App Open ad from Application Class. Message: " + loadAdError.message
                    )
                    Log.d(
                        "Ads_",
                        "Failed to load App Open ad from Application Class: $loadAdError"
                    )
                }
            }
        }
        val admobId = item.admobId
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            context,
            admobId,
            request, loadCallback!!
        )
    }

    /**
     * Called from fetchAdSplash after its checks. Its callbacks match loadAdOpen apart from the
     * log text, and a failure also calls onLoad when isSplash is set.
     */
    private fun loadAdOpenSplash(item: AdItem, context: Context) {
        isLoadingAd = true
        Log.i("Ads_", "AppOpen Loading")
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {

            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                appOpenAd = ad
                isLoadingAd = false
                if (isSplash) {
                    onLoad?.invoke()
                    Log.i("Ads_", "Loaded App Open ad from Splash Class")
                } else {
                    Log.i("Ads_", "Loaded App Open ad from Application Class")
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                isLoadingAd = false
                if (isSplash) {
                    onLoad?.invoke()
                    Log.d(
                        "Ads_",
                        "Failed to load App Open ad from Splash Class. Cause: " + loadAdError.cause
                    )
                    Log.d(
                        "Ads_",
                        "Failed to load App Open ad from Splash Class. Message: " + loadAdError.message
                    )
                    Log.d("Ads_", "Failed to load App Open ad from Splash Class: $loadAdError")
                } else {
                    Log.d(
                        "Ads_",
                        "Failed to load App Open ad from Application Class. Cause: " + loadAdError.cause
                    )
                    Log.d(
                        "Ads_",
                        "Failed to load App Open ad from Application Class. Message: " + loadAdError.message
                    )
                    Log.d(
                        "Ads_",
                        "Failed to load App Open ad from Application Class: $loadAdError"
                    )
                }
            }
        }
        val admobId = item.admobId
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            context,
            admobId,
            request, loadCallback!!
        )
    }

    /**
     * Checks only for a non-null reference; the ad's age is not considered, and a consumed ad
     * counts as unavailable only after the callback clears it.
     */
    fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }

    /**
     * The context must be an Activity, because the cast throws otherwise. The view is handed to
     * DialogHelper, and show() runs only when setView returns non-null.
     */
    private fun showWaitDialog(context: Context) {
        if (!isShowDialog) {
            isShowDialog = true
            val ac = (context as Activity)
            val v = ac.layoutInflater
                .inflate(R.layout.progress_view_loading_open, null, false)
            DialogHelper.activity = ac
            if (DialogHelper.instance == null) {
                // A DialogHelper is created only when none exists, so an existing shared instance
                // and its configuration are reused.
                DialogHelper.instance = DialogHelper(9)
            }
            if (DialogHelper.setView(v) != null) {
                DialogHelper.show()
            }
        }
    }

    /**
     * This acts only if showWaitDialog marked the dialog as shown. It points DialogHelper at the
     * given Activity before dismissing, and creates the helper if none exists.
     */
    fun dismissWaitDialog(context: Context) {
        if (isShowDialog) {
            isShowDialog = false
            DialogHelper.activity = context as Activity
            if (DialogHelper.instance == null) {
                DialogHelper.instance = DialogHelper(9)
            }
            DialogHelper.dismiss()
        }
    }

}
