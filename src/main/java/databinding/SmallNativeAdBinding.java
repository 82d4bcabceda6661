/*
 * bind finds the NativeAdView by id nativead, in lower case unlike the large layout's nativeAd,
 * and keeps it with the view it came from.
 */
package databinding;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.solletor.khmer.keyboard.R;

/** Binding of layout small_native_ad (included as nativeInclude): the small NativeAdView. */
public final class SmallNativeAdBinding {
    public final View root;
    public final NativeAdView nativead;

    private SmallNativeAdBinding(View root, NativeAdView nativead) {
        this.root = root;
        this.nativead = nativead;
    }

    public static SmallNativeAdBinding bind(View view) {
        NativeAdView nativead = view.findViewById(R.id.nativead);
        // A missing ad view stops binding with an exception that names the id, instead of leaving
        // a null field.
        if (nativead == null) {
            throw new NullPointerException("Missing required view with ID: nativead");
        }
        return new SmallNativeAdBinding(view, nativead);
    }
}
