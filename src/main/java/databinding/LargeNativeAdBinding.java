/*
 * bind looks up the NativeAdView with id nativeAd in an inflated large-ad layout and keeps it
 * together with that layout; AdCardBinding calls it on its included view.
 */
package databinding;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.solletor.khmer.keyboard.R;

/** Binding of layout large_native_ad (included as nativeInclude): the large NativeAdView. */
public final class LargeNativeAdBinding {
    public final View root;
    public final NativeAdView nativeAd;

    private LargeNativeAdBinding(View root, NativeAdView nativeAd) {
        this.root = root;
        this.nativeAd = nativeAd;
    }

    public static LargeNativeAdBinding bind(View view) {
        NativeAdView nativeAd = view.findViewById(R.id.nativeAd);
        // Throws at once and names the id, so a layout without the ad view fails where it is
        // bound.
        if (nativeAd == null) {
            throw new NullPointerException("Missing required view with ID: nativeAd");
        }
        return new LargeNativeAdBinding(view, nativeAd);
    }
}
