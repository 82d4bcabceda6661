package com.solletor.khmer.keyboard.diginewDigitalRoziRotiKhmer

import repository.AdsRepository

import dialog.WaitDialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import com.solletor.khmer.keyboard.R
import com.solletor.khmer.keyboard.digimodelsDigitalKhmer.AdItem
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

@SuppressLint("StaticFieldLeak")
object DigiInterstitialClass {
    private lateinit var dataRepository: AdsRepository
    var mContext: Context? = null
    var isAlreadyLoaded = false
    var isRequestSent: Boolean = false
    var isAdmobLoaded: Boolean = false
    var isFbLoaded: Boolean = false
    var admobInterstitialAd: InterstitialAd? = null
    var isInterstitialAdVisible = false
    var mActionOnAdClosedListener: (() -> Unit)? = null
    var logTag = "Ads_"
    var dialog_show_time = 1000
    var isShowDialog = true
    var adData: AdItem = AdItem()

    fun setDataRepository(repository: AdsRepository) {
        dataRepository = repository
    }

    private fun runShowAdmobInterstitial() {
        dismissWaitDialog()
        if (admobInterstitialAd != null) {
            admobInterstitialAd!!.show(mContext as Activity)
            isInterstitialAdVisible = true
            admobInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    Log.d(logTag, "Admob Interstitial Closed.")
                    isInterstitialAdVisible = false
                    admobInterstitialAd = null
                    load_interstitial(mContext)
                    mActionOnAdClosedListener?.invoke()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    Log.d(logTag, "Admob Interstitial Failed to Show.")
                    isInterstitialAdVisible = false
                    admobInterstitialAd = null
                    mActionOnAdClosedListener?.invoke()
                }
            }
        } else {
            mActionOnAdClosedListener?.invoke()
        }
        isAlreadyLoaded = false
        isAdmobLoaded = false
        isRequestSent = false
    }

    fun load_interstitial(context: Context?) {
        if (dataRepository.isPremium.value == true) return
        if (!dataRepository.isAdsEnabled()) return
        mContext = context
        val connectivityManager = mContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Only request an ad over Wi-Fi, cellular or ethernet
        val isConnected = connectivityManager.activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }
        } ?: false

        if (!isConnected) {
            return
        }

        if (!isRequestSent) {
            if (!isAdmobLoaded) {
                load_admob_interstitial()
            }
        }
    }

    fun load_interstitial_From_out_Side(context: Context?, adData: AdItem) {
        this.adData = adData

        if (dataRepository.isPremium.value == true) return
        if (!dataRepository.isAdsEnabled()) return
        mContext = context

        Log.d("Ads_", "load_interstitial: of activity name " + adData.admobId + "   ")
        val connectivityManager = mContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val isConnected = connectivityManager.activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }
        } ?: false

        if (!isConnected) {
            return
        }

        if (!isRequestSent) {
            if (!isAdmobLoaded) {
                load_admob_interstitial()
            }
        }
    }

    fun dismissWaitDialog() {
        var waitDialog = WaitDialog
        waitDialog.activity = mContext as Activity
        if (waitDialog.instance == null) {
            waitDialog.instance = WaitDialog()
        }
        waitDialog.dismiss()
    }

    fun showWaitDialog() {
        if (isShowDialog) {
            var waitDialog = WaitDialog
            val inflate: View = (mContext as Activity).layoutInflater.inflate(R.layout.custom_loading_layout, null, false)
            waitDialog.activity = mContext as Activity
            if (waitDialog.instance == null) {
                waitDialog.instance = WaitDialog()
            }
            val attach = waitDialog.attach(inflate)
            if (attach != null) {
                waitDialog.show()
            }
        }
    }

    fun show_interstitial(context: Context?, adData: AdItem, actionOnAdClosedListener: () -> Unit) {
        this.adData = adData
        Log.d(logTag, "show_interstitial: is showing ad.... isAdShow== " + adData.show)
        if (!(adData.show)) {
            actionOnAdClosedListener()
            return
        }
        if (dataRepository.isPremium.value == true) {
            actionOnAdClosedListener()
            return
        }
        isShowDialog = true
        mContext = context
        mActionOnAdClosedListener = actionOnAdClosedListener
        if (!dataRepository.isAdsEnabled()) {
            mActionOnAdClosedListener?.invoke()
            return
        }
        if (isAdmobLoaded) {
            show_admob_intestitial()
        } else {
            load_interstitial(context)
            mActionOnAdClosedListener?.invoke()
        }
    }

    private fun load_admob_interstitial() {
        if (isAdmobLoaded || isRequestSent) {
            return
        }

        isRequestSent = true

        Log.d("Ads_", "load_interstitial: of activity name " + adData.admobId + "   ")

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(mContext!!, adData.admobId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                admobInterstitialAd = interstitialAd
                Log.d(logTag, "Admob Insterstitial Loaded.")
                isAlreadyLoaded = true
                isAdmobLoaded = true
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(logTag, "Admob Interstitial Failed to Load." + loadAdError.message)
                isAlreadyLoaded = false
                isAdmobLoaded = false
                isRequestSent = false
            }
        })
    }

    fun show_admob_intestitial() {
        showWaitDialog()
        try {
            Handler(Looper.getMainLooper()).postDelayed({ runShowAdmobInterstitial() }, dialog_show_time.toLong())
        } catch (e: Exception) {
            Log.d(logTag, "Exception: " + e.message)
            dismissWaitDialog()
        }
    }
}
