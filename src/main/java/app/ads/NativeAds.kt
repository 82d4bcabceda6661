package app.ads

import a5.p_2
import android.annotation.SuppressLint
import android.content.Context
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.callbacks.NativeAdCallback
import com.solletor.khmer.keyboard.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import e5.n1_2
import e5.o1_2
import e5.x1_2
import e6.e0_2
import e6.k3_2
import e6.m3_2
import e6.t4_2

@SuppressLint("StaticFieldLeak")
object NativeAds : dd.a_2 {
    /**
     * Requests one native ad for nativeAdUnitId, with listener wrapped in NativeAdCallback. Each
     * setup step catches RemoteException separately, so a failing step is logged and the remaining
     * steps still run.
     */
    fun loadNativeAd(context: Context, nativeAdUnitId: String?, listener: ((Any) -> Unit)?) {
        Log.d("Ads_", "For Activity =" + context.javaClass.name)

        val adLoaderBuilder = a5.d_2.a_2(context, nativeAdUnitId)
        val callback = NativeAdCallback(listener)
        try {
            adLoaderBuilder.b.q0(m3_2(callback))
        } catch (e: RemoteException) {
            t4_2.f("Failed to add google native ad listener", e)
        }

        try {
            adLoaderBuilder.b.W0(e0_2(4, false, -1, false, 1, null, false, 2, 0, false))
        } catch (e: RemoteException) {
            t4_2.f("Failed to specify native ad options", e)
        }

        adLoaderBuilder.b(NativeAdListener())
        val adLoader = adLoaderBuilder.a()

        val requestConfiguration = n1_2()
        requestConfiguration.d.add("B3EEABB8EE11C2BE770B684D95219ECB")

        val request = o1_2(requestConfiguration)

        try {
            val adLoaderService = adLoader.c
            val requestFactory = adLoader.a
            val loaderContext = adLoader.b
            adLoaderService.h0(requestFactory.a(loaderContext, request))
        } catch (e: RemoteException) {
            t4_2.d("Failed to load ads.", e)
        }
    }

    /**
     * nativeAdView must contain adHeadline, adBody, adCallToAction, adAppIcon and adIconCard. If
     * any is missing, the casts or non-null assertions below throw.
     */
    fun populateSmallNativeAd(nativeAd: k5.b_2, nativeAdView: NativeAdView) {
        val headline = nativeAdView.findViewById<TextView>(R.id.adHeadline)
        nativeAdView.headlineView = headline
        // Selecting the headline lets a marquee-ellipsized TextView scroll long text.
        headline.isSelected = true

        nativeAdView.bodyView = nativeAdView.findViewById(R.id.adBody)
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.adCallToAction)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.adAppIcon)

        (nativeAdView.headlineView as TextView).text = nativeAd.c()

        if (nativeAd.a() == null) {
            // INVISIBLE rather than GONE keeps the slot's space, so the other views do not shift.
            nativeAdView.bodyView!!.visibility = View.INVISIBLE
        } else {
            nativeAdView.bodyView!!.visibility = View.VISIBLE
            (nativeAdView.bodyView as TextView).text = nativeAd.a()
        }

        if (nativeAd.b() == null) {
            nativeAdView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            nativeAdView.callToActionView!!.visibility = View.VISIBLE
            (nativeAdView.callToActionView as Button).text = nativeAd.b()
        }

        if (nativeAd.d() == null) {
            nativeAdView.iconView!!.visibility = View.GONE
        } else {
            val iconImage = nativeAdView.iconView as ImageView
            val icon = nativeAd.d()!!
            iconImage.setImageDrawable((icon as k3_2).b)
            // The icon card is made visible only when an icon exists. Otherwise it keeps whatever
            // state the layout gave it.
            nativeAdView.findViewById<CardView>(R.id.adIconCard).visibility = View.VISIBLE
            nativeAdView.iconView!!.visibility = View.VISIBLE
        }

        // Called only after every asset view is assigned and filled.
        nativeAdView.setNativeAd(nativeAd)
        nativeAdView.visibility = View.VISIBLE
    }

    /**
     * Large layout also needs adMedia as a MediaView. nativeAd.e() must be non-null, or this
     * throws.
     */
    fun populateLargeNativeAd(nativeAd: k5.b_2, nativeAdView: NativeAdView) {
        val headline = nativeAdView.findViewById<TextView>(R.id.adHeadline)
        val body = nativeAdView.findViewById<TextView>(R.id.adBody)
        nativeAdView.headlineView = headline
        nativeAdView.bodyView = body
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.adCallToAction)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.adAppIcon)
        nativeAdView.mediaView = nativeAdView.findViewById<View>(R.id.adMedia) as MediaView

        headline.isSelected = true
        body.isSelected = true

        (nativeAdView.headlineView as TextView).text = nativeAd.c()

        (nativeAdView.findViewById<View>(R.id.adMedia) as MediaView)
            .setOnHierarchyChangeListener(NativeHierarchyListener())

        // The hierarchy listener is attached first, so image children added by setMediaContent get
        // FIT_XY.
        nativeAdView.mediaView!!.setMediaContent(nativeAd.e()!!)

        if (nativeAd.a() == null) {
            nativeAdView.bodyView!!.visibility = View.INVISIBLE
        } else {
            nativeAdView.bodyView!!.visibility = View.VISIBLE
            (nativeAdView.bodyView as TextView).text = nativeAd.a()
        }

        if (nativeAd.b() == null) {
            nativeAdView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            nativeAdView.callToActionView!!.visibility = View.VISIBLE
            (nativeAdView.callToActionView as Button).text = nativeAd.b()
        }

        if (nativeAd.d() == null) {
            nativeAdView.iconView!!.visibility = View.GONE
            // Unlike the small layout, the icon card is also hidden when there is no icon.
            nativeAdView.findViewById<CardView>(R.id.adIconCard).visibility = View.GONE
        } else {
            val iconImage = nativeAdView.iconView as ImageView
            val icon = nativeAd.d()!!
            iconImage.setImageDrawable((icon as k3_2).b)
            nativeAdView.iconView!!.visibility = View.VISIBLE
        }

        nativeAdView.setNativeAd(nativeAd)

        nativeAdView.visibility = View.VISIBLE

        // Resolve the video controller of the media content.
        val mediaContent = nativeAd.e()!! as x1_2
        // A RemoteException is logged and the video check below still runs.
        try {
            if (mediaContent.a.f() != null) {
                mediaContent.b.b(mediaContent.a.f())
            }
        } catch (e: RemoteException) {
            t4_2.d("Exception occurred while getting video controller", e)
        }

        val videoController: p_2 = mediaContent.b
        var hasVideoContent = true
        // b is read while holding a lock on videoController.a. A null b means no callback is
        // registered.
        synchronized(videoController.a) {
            if (videoController.b == null) {
                hasVideoContent = false
            }
        }
        if (hasVideoContent) {
            videoController.a(VideoControllerCallback())
        }
    }

    class VideoControllerCallback : p_2.a_2()

    class NativeHierarchyListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            if (child is ImageView) {
                // Stretches images to fill the media view, ignoring their aspect ratio.
                child.scaleType = ImageView.ScaleType.FIT_XY
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
        }
    }
}
