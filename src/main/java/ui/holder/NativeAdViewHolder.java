package ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ads.NativeAds;
import kotlin.jvm.internal.Intrinsics;

/**
 * Card showing a small native ad; the listener here is not null-checked.
 */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public nativead.NativeAdSmallBinding binding;
    public Function2<Object, ? super Integer, Unit> listener;

    public NativeAdViewHolder(nativead.NativeAdSmallBinding binding, Function2<Object, ? super Integer, Unit> listener) {
        super(binding.root);
        this.binding = binding;
        this.listener = listener;
    }

    /**
     * The ad view is hidden first; a non-null ad that is not a NativeAd
     * leaves it hidden.
     */
    public final void bindAd(Object ad, int position) {
        binding.nativeInclude.nativead.setVisibility(View.GONE);
        // A given ad is shown at once and no new load starts.
        if (ad != null) {
            if (ad instanceof NativeAd) {
                NativeAd loadedAd = (NativeAd) ad;
                NativeAds nativeAds = NativeAds.INSTANCE;
                NativeAdView adView = binding.nativeInclude.nativead;
                Intrinsics.checkNotNullExpressionValue(adView, "view.nativeInclude.nativead");
                nativeAds.populateSmallNativeAd(loadedAd, adView);
            }

            binding.loadingText.setVisibility(View.GONE);
            return;
        } else {
            binding.root.setVisibility(View.VISIBLE);
            // A null ad makes the card visible and starts a fresh load; each
            // such bind starts another.
            NativeAds.INSTANCE.loadNativeAd(binding.root.getContext(),
                    binding.root.getContext().getString(com.solletor.khmer.keyboard.R.string.admob_native),
                    new Function1() {
                        @Override
                        public final Object invoke(Object it) {
                            // The load callback rejects a null result.
                            Intrinsics.checkNotNullParameter(it, "it");
                            if (it instanceof NativeAd) {
                                NativeAd nativeAd = (NativeAd) it;
                                NativeAds nativeAds = NativeAds.INSTANCE;
                                NativeAdView adView = binding.nativeInclude.nativead;
                                Intrinsics.checkNotNullExpressionValue(adView, "view.nativeInclude.nativead");
                                nativeAds.populateSmallNativeAd(nativeAd, adView);
                            }

                            // The listener gets the loaded object whatever its type, with the
                            // position from bind time even if the holder was rebound since.
                            listener.invoke(it, position);
                            binding.loadingText.setVisibility(View.GONE);
                            return Unit.INSTANCE;
                        }
                    });
            return;
        }
    }
}
