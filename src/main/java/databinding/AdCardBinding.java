/*
 * Binds the large-ad card. bind checks that the included ad layout and the loading text exist,
 * then binds the include through LargeNativeAdBinding, so the ad view is reached as
 * nativeInclude.nativeAd.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.solletor.khmer.keyboard.R;

/** Binding of layout item_native_adview_large: a grid card holding one large native ad. */
public final class AdCardBinding {
    public final CardView root;
    public final LargeNativeAdBinding nativeInclude;
    public final TextView loadingText;

    private AdCardBinding(CardView root, LargeNativeAdBinding nativeInclude, TextView loadingText) {
        this.root = root;
        this.nativeInclude = nativeInclude;
        this.loadingText = loadingText;
    }

    public static AdCardBinding bind(View view) {
        View include = ViewBindings.findChildViewById(view, R.id.nativeInclude);
        TextView loadingText = ViewBindings.findChildViewById(view, R.id.loadingText);
        // Both lookups are checked before anything is built, so a layout missing either view fails
        // at bind time, naming the layout.
        if (include == null || loadingText == null) {
            throw new NullPointerException("Missing required view in item_native_adview_large");
        }
        // The cast requires the passed view to be the card itself; LargeNativeAdBinding.bind
        // throws in turn if the include lacks nativeAd.
        return new AdCardBinding((CardView) view, LargeNativeAdBinding.bind(include), loadingText);
    }
}
