/*
 * Shows a splash screen that waits for an interstitial ad callback or a timeout, then swaps the
 * loader and ad notice for a tappable start image. onCreate checks the active network's
 * transports. When online it goes through splitAppFlow, which asks InterstitialAds to load and
 * also starts an 8-second fallback job. When offline it starts a 2-second job. Both paths end in
 * resetSplash, which cancels and clears splashJob. onPause cancels the pending job, and onResume
 * relaunches it with DELAY_TIME only while splashJob is still set.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.solletor.khmer.keyboard.R
import com.google.firebase.messaging.FirebaseMessaging
import app.ads.InterstitialAds
import app.ui.listeners.ActionClickListener
import databinding.ActivityDigiSplashBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DigiSplashActivityDigital : AppCompatActivity(), CoroutineScope {
    private val coroutineHolder = MainScope()
    override val coroutineContext: CoroutineContext get() = coroutineHolder.coroutineContext
    /**
     * Fallback wait in milliseconds for the online path and for every relaunch in onResume,
     * including one after the offline 2000 ms wait was interrupted.
     */
    var DELAY_TIME = 8000L

    // Inflates the splash layout and binds its required views
    private val binding by lazy<ActivityDigiSplashBinding> {
        val view = layoutInflater.inflate(R.layout.activitydigispalsh, null, false)
        // Holds the ID being looked up, so the exception names the first absent view; if ivLoader
        // is missing, it names R.id.ivLoader.
        var missingId = R.id.imgLetsStart
        val imgLetsStart = ViewBindings.findChildViewById<ImageView>(view, R.id.imgLetsStart)
        if (imgLetsStart != null) {
            missingId = R.id.imgSplashSvg
            val imgSplashSvg = ViewBindings.findChildViewById<ImageView>(view, R.id.imgSplashSvg)
            if (imgSplashSvg != null) {
                missingId = R.id.ivLoader
                val ivLoader = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.ivLoader)
                if (ivLoader != null) {
                    missingId = R.id.loadingAd
                    val loadingAd = ViewBindings.findChildViewById<TextView>(view, R.id.loadingAd)
                    if (loadingAd != null) {
                        // Casting the root to ConstraintLayout fails with ClassCastException if
                        // the layout's root is another type.
                        return@lazy ActivityDigiSplashBinding(
                            view as ConstraintLayout, imgLetsStart, imgSplashSvg, ivLoader, loadingAd
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Pending splash timer; null after resetSplash marks the splash as finished, which onResume
     * relies on.
     */
    var splashJob : Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to binding runs the lazy inflation, so a missing view throws here.
        setContentView(binding.root)

        Glide.with(this)
            .load(R.drawable.digiicdigisplashdigisvg)
            .into(binding.imgSplashSvg)

        // Loaded before any resetSplash call can run, which starts this animation on the start
        // image; INFINITE keeps it repeating.
        translateAnimation = AnimationUtils.loadAnimation(this, R.anim.digianimdigitranslator)
        translateAnimation?.repeatMode = Animation.RESTART
        translateAnimation?.repeatCount = Animation.INFINITE

        binding.loadingAd.text = getString(R.string.thisdigiactiondigicandigicontaindigiads)

        binding.ivLoader.visibility = View.VISIBLE
        binding.loadingAd.visibility = View.VISIBLE
        // The start image stays hidden until resetSplash reveals it.
        binding.imgLetsStart.visibility = View.GONE

        binding.imgLetsStart.setOnClickListener(ActionClickListener(this, 3))

        // The subscription result is ignored by the empty listener.
        FirebaseMessaging.getInstance().subscribeToTopic("release")
            .addOnCompleteListener { }

        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Null when there is no active network or no capabilities, which falls into the offline
        // branch.
        val networkInfo =
            connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

        // Online when Wi-Fi, cellular or Ethernet transport is available
        if (networkInfo != null && (networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        ) {
            splitAppFlow()
        } else {
                // Offline waits only 2000 ms before showing the start image.
                splashJob = lifecycleScope.launch {
                    delay(2000)

                    resetSplash(this@DigiSplashActivityDigital)

                    Log.d("Ads_", "activity Handler is Finished")
                }
        }
    }



    private fun splitAppFlow() {
        try {
            // The ad callback ends the splash early; the timer started below still runs as a
            // fallback until resetSplash cancels it.
            InterstitialAds.loadIfOnlineWithCallback(this) {
                resetSplash(this)
            }
        }catch (e: Exception){
            // A failing ad call is only logged, and the fallback timer still starts.
            Log.d("Ads_", e.message.toString())
        }
        DELAY_TIME = 8000L

        splashJob = lifecycleScope.launch {
            delay(DELAY_TIME)
            resetSplash(this@DigiSplashActivityDigital)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling keeps resetSplash from firing while paused; the job reference stays so
        // onResume can see it is inactive.
        splashJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A null job means resetSplash already ran, so nothing is restarted.
        splashJob?.let {
            // A job cancelled by onPause is no longer active: start the wait again.
            if (!it.isActive) {
                splashJob = lifecycleScope.launch {
                    delay(DELAY_TIME)
                    resetSplash(this@DigiSplashActivityDigital)
                }
            }
        }
    }


    var translateAnimation: Animation? = null


    companion object{
        fun resetSplash(activity: DigiSplashActivityDigital){
            with(activity) {
                // When the timer coroutine itself calls this, cancelling does not stop the steps
                // below, since none of them suspend.
                splashJob?.cancel()
                splashJob = null

                binding.ivLoader.visibility = View.GONE
                binding.loadingAd.visibility = View.GONE
                binding.imgLetsStart.visibility = View.VISIBLE
                binding.imgLetsStart.startAnimation(translateAnimation)
            }
        }
    }
}
