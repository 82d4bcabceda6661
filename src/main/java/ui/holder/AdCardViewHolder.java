package ui.holder;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.Unit;
import databinding.LargeNativeAdBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ads.NativeAds;
import kotlin.jvm.internal.Intrinsics;

/**
 * Card showing a large native ad; the listener here is not null-checked.
 */
public final class AdCardViewHolder extends RecyclerView.ViewHolder {
    public databinding.AdCardBinding binding;
    public Function2<Object, ? super Integer, Unit> listener;

    public AdCardViewHolder(databinding.AdCardBinding binding, Function2<Object, ? super Integer, Unit> listener) {
        super((CardView) binding.root);
        this.binding = binding;
        this.listener = listener;
    }

    /**
     * The ad view is hidden first (8 is View.GONE); a non-null ad that is not a NativeAd
     * leaves it hidden.
     */
    public final void bindAd(Object ad, int position) {
        ((LargeNativeAdBinding) binding.nativeInclude).nativeAd.setVisibility(8);
        // A given ad is shown at once and no new load starts.
        if (ad != null) {
            if (ad instanceof NativeAd) {
                NativeAd loadedAd = (NativeAd) ad;
                NativeAds nativeAds = NativeAds.INSTANCE;
                NativeAdView adView = ((LargeNativeAdBinding) binding.nativeInclude).nativeAd;
                Intrinsics.checkNotNullExpressionValue(adView, "view.nativeInclude.nativeAd");
                nativeAds.populateLargeNativeAd(loadedAd, adView);
            }

            ((TextView) binding.loadingText).setVisibility(8);
            return;
        } else {
            ((CardView) binding.root).setVisibility(0);
            // A null ad makes the card visible (0 is View.VISIBLE) and starts a fresh load; each
            // such bind starts another.
            NativeAds.INSTANCE.loadNativeAd(((CardView) binding.root).getContext(),
                    ((CardView) binding.root).getContext().getString(com.solletor.khmer.keyboard.R.string.admob_native),
                    new Function1() {
                        @Override
                        public final Object invoke(Object it) {
                            // The load callback rejects a null result.
                            Intrinsics.checkNotNullParameter(it, "it");
                            if (it instanceof NativeAd) {
                                NativeAd nativeAd = (NativeAd) it;
                                NativeAds nativeAds = NativeAds.INSTANCE;
                                NativeAdView adView = ((LargeNativeAdBinding) binding.nativeInclude).nativeAd;
                                Intrinsics.checkNotNullExpressionValue(adView, "view.nativeInclude.nativeAd");
                                nativeAds.populateLargeNativeAd(nativeAd, adView);
                            }

                            // The listener gets the loaded object whatever its type, with the
                            // position from bind time even if the holder was rebound since.
                            listener.invoke(it, position);
                            ((TextView) binding.loadingText).setVisibility(8);
                            return Unit.INSTANCE;
                        }
                    });
            return;
        }
    }
}
