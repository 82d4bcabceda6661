/*
 * Requests native ads through an `AdLoader` and binds a delivered `NativeAd` into a
 * `NativeAdView`, in a small or a large layout. Loading and binding are separate steps:
 * `loadNativeAd` hands each ad to the caller's listener through `NativeAdCallback`, and the caller
 * later passes that ad to one of the populate methods. Both populate methods find asset views by
 * id, register them on the ad view, fill or hide each one according to the ad's fields, and only
 * then call `setNativeAd`. The large variant also binds a `MediaView`, stretches its image
 * children and attaches video lifecycle callbacks.
 */
package app.ads

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.callbacks.NativeAdCallback
import com.solletor.khmer.keyboard.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Has no fields, so each call builds its own loader and separate loads share no state.
 */
@SuppressLint("StaticFieldLeak")
object NativeAds : org.koin.core.component.KoinComponent {
    /**
     * Requests one native ad for nativeAdUnitId, with listener wrapped in NativeAdCallback.
     */
    fun loadNativeAd(context: Context, nativeAdUnitId: String?, listener: ((Any) -> Unit)?) {
        Log.d("Ads_", "For Activity =" + context.javaClass.name)

        val adLoaderBuilder = AdLoader.Builder(context, nativeAdUnitId)
        val callback = NativeAdCallback(listener)
        adLoaderBuilder.forNativeAd(callback)

        // Asks the SDK for landscape media, which suits the wide `adMedia` view in the large
        // layout.
        adLoaderBuilder.withNativeAdOptions(NativeAdOptions.Builder().setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE).build())

        adLoaderBuilder.withAdListener(NativeAdListener())
        val adLoader = adLoaderBuilder.build()

        val request = AdRequest.Builder().build()

        // Nothing guards against a load already in flight, so each call sends a new request.
        adLoader.loadAd(request)
    }

    fun populateSmallNativeAd(nativeAd: NativeAd, nativeAdView: NativeAdView) {
        // The layout must contain `adHeadline`, or the `!!` throws; a selected `TextView` is what
        // lets a marquee ellipsize scroll.
        val headline = nativeAdView.findViewById<TextView>(R.id.adHeadline)!!
        nativeAdView.headlineView = headline
        headline.isSelected = true

        nativeAdView.bodyView = nativeAdView.findViewById(R.id.adBody)
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.adCallToAction)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.adAppIcon)

        (nativeAdView.headlineView as TextView).text = nativeAd.headline

        // A missing body uses INVISIBLE rather than GONE, so it keeps its space and the rest of
        // the layout does not shift.
        if (nativeAd.body == null) {
            nativeAdView.bodyView!!.visibility = View.INVISIBLE
        } else {
            nativeAdView.bodyView!!.visibility = View.VISIBLE
            (nativeAdView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            nativeAdView.callToActionView!!.visibility = View.VISIBLE
            (nativeAdView.callToActionView as Button).text = nativeAd.callToAction
        }

        // A missing icon uses GONE, which collapses the icon's space.
        if (nativeAd.icon == null) {
            nativeAdView.iconView!!.visibility = View.GONE
        } else {
            val iconImage = nativeAdView.iconView as ImageView
            val icon = nativeAd.icon!!
            iconImage.setImageDrawable(icon.drawable)
            nativeAdView.findViewById<CardView>(R.id.adIconCard)!!.visibility = View.VISIBLE
            nativeAdView.iconView!!.visibility = View.VISIBLE
        }

        // This call comes after every asset view has been assigned and filled, so the ad is set on
        // a view whose asset views are already in place.
        nativeAdView.setNativeAd(nativeAd)
        nativeAdView.visibility = View.VISIBLE
    }

    /**
     * Large layout also needs adMedia as a MediaView. nativeAd.mediaContent must be non-null, or this
     * throws.
     */
    fun populateLargeNativeAd(nativeAd: NativeAd, nativeAdView: NativeAdView) {
        val headline = nativeAdView.findViewById<TextView>(R.id.adHeadline)!!
        val body = nativeAdView.findViewById<TextView>(R.id.adBody)!!
        nativeAdView.headlineView = headline
        nativeAdView.bodyView = body
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.adCallToAction)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.adAppIcon)
        // The layout's `adMedia` must be a `MediaView`, or this cast throws `ClassCastException`.
        nativeAdView.mediaView = nativeAdView.findViewById<View>(R.id.adMedia) as MediaView

        headline.isSelected = true
        body.isSelected = true

        (nativeAdView.headlineView as TextView).text = nativeAd.headline

        (nativeAdView.findViewById<View>(R.id.adMedia) as MediaView)
            .setOnHierarchyChangeListener(NativeHierarchyListener())

        // The hierarchy listener is attached first, so any `ImageView` the media content adds when
        // it is set gets FIT_XY.
        nativeAdView.mediaView!!.setMediaContent(nativeAd.mediaContent!!)

        if (nativeAd.body == null) {
            nativeAdView.bodyView!!.visibility = View.INVISIBLE
        } else {
            nativeAdView.bodyView!!.visibility = View.VISIBLE
            (nativeAdView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            nativeAdView.callToActionView!!.visibility = View.VISIBLE
            (nativeAdView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            nativeAdView.iconView!!.visibility = View.GONE
            nativeAdView.findViewById<CardView>(R.id.adIconCard)!!.visibility = View.GONE
        } else {
            val iconImage = nativeAdView.iconView as ImageView
            val icon = nativeAd.icon!!
            iconImage.setImageDrawable(icon.drawable)
            nativeAdView.iconView!!.visibility = View.VISIBLE
            // Shown again, as an earlier ad without an icon may have hidden it.
            nativeAdView.findViewById<CardView>(R.id.adIconCard)!!.visibility = View.VISIBLE
        }

        nativeAdView.setNativeAd(nativeAd)

        nativeAdView.visibility = View.VISIBLE

        // Resolve the video controller of the media content.
        val mediaContent = nativeAd.mediaContent!!

        // Callbacks are attached only when the media holds video; an image-only ad leaves the
        // controller untouched.
        val videoController: VideoController = mediaContent.videoController
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(VideoControllerCallback())
        }
    }

    /**
     * Overrides nothing, so every video lifecycle event runs the base class's default methods.
     */
    class VideoControllerCallback : VideoController.VideoLifecycleCallbacks()

    class NativeHierarchyListener : ViewGroup.OnHierarchyChangeListener {
        /**
         * Every `ImageView` the `MediaView` adds is stretched to fill it with FIT_XY, which
         * ignores the image's aspect ratio; other child types are left as they are.
         */
        override fun onChildViewAdded(parent: View, child: View) {
            if (child is ImageView) {
                child.scaleType = ImageView.ScaleType.FIT_XY
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
        }
    }
}
