/*
 * Binds the small native ad row. bind looks up the included ad layout and the loading label under
 * the row's root and throws when either is missing. It wraps the include in its own
 * SmallNativeAdBinding, so callers reach the ad views through nativeInclude.
 */
package nativead;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.solletor.khmer.keyboard.R;

import databinding.SmallNativeAdBinding;

/** Binding of layout item_native_adview_small: a list row holding one small native ad. */
public final class NativeAdSmallBinding {
    public final CardView root;
    public final SmallNativeAdBinding nativeInclude;
    public final TextView loadingText;

    private NativeAdSmallBinding(CardView root, SmallNativeAdBinding nativeInclude, TextView loadingText) {
        this.root = root;
        this.nativeInclude = nativeInclude;
        this.loadingText = loadingText;
    }

    public static NativeAdSmallBinding bind(View view) {
        View include = ViewBindings.findChildViewById(view, R.id.nativeInclude);
        TextView loadingText = ViewBindings.findChildViewById(view, R.id.loadingText);
        if (include == null || loadingText == null) {
            throw new NullPointerException("Missing required view in item_native_adview_small");
        }
        // The cast requires the row's root to be a CardView; any other root throws
        // ClassCastException.
        return new NativeAdSmallBinding((CardView) view, SmallNativeAdBinding.bind(include), loadingText);
    }
}
