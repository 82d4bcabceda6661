/*
 * Feeds drawable resource ids to image pages in a CircularAdapter slider. createItemHolder
 * inflates a page, and bindItem sets the image on it.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.khmer.keyboard.R;

import com.mindinventory.CircularAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSliderAdapter extends CircularAdapter<Integer> {
    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object data) {
        // Each data item is a drawable resource id, read through Number because the data arrives
        // untyped. The thumbnail view is looked up again on every bind.
        int imageRes = ((Number) data).intValue();
        ((ImageView) viewHolder.itemView.findViewById(R.id.ivThumb)).setImageResource(imageRes);
    }

    @Override
    public final RecyclerView.ViewHolder createItemHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemdigiviewpager, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026viewpager, parent, false)");
        return new ImageViewHolder(inflate);
    }

    /**
     * A plain holder with no cached views, so bindItem finds the image view itself.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageViewHolder(View view) {
            super(view);
        }
    }
}
