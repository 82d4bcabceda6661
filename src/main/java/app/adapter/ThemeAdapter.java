/*
 * Feeds a RecyclerView from items, a mixed list of ListItem entries, each of which knows its view
 * type and binds itself. onCreateViewHolder picks the layout by type, and onBindViewHolder looks
 * up the entry and delegates to its bind. Native ads loaded by an ad holder come back through
 * PutNativeAd into nativeAds, keyed by adapter position. They are copied into the NativeAdItem at
 * that position before every bind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.khmer.keyboard.R;

import databinding.ThemeItemBinding;

import items.ListItem;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import model.ThemeTable;

import nativead.NativeAdSmallBinding;

import ui.holder.ThemeViewHolder;
import ui.holder.NativeAdViewHolder;
import ui.holder.ThemeClickListener;

/**
 * The theme grid: theme cells (view type 1) and native ad slots (view type 0), in the order the
 * screen puts them into items.
 */
public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to every ThemeViewHolder; the ThemeClickListener built in ThemeItem.bind receives
     * that holder.
     */
    public final Function1<? super ThemeTable, Unit> onItemClick;
    public final ArrayList<ListItem> items = new ArrayList<>();
    /**
     * Maps adapter position to loaded ad. Entries survive refresh and are looked up again on every
     * bind, so keys only match while ad slots keep their positions in items.
     */
    public final HashMap<Integer, Object> nativeAds = new HashMap<>();

    public static final class NativeAdItem extends ListItem {
        public Object nativeAd = null;

        @Override
        public final int getViewType() {
            return 0;
        }

        @Override
        public final void bind(RecyclerView.ViewHolder viewHolder, int position) {
            ((NativeAdViewHolder) viewHolder).bindAd(nativeAd, position);
        }
    }

    public static final class ThemeItem extends ListItem {
        public final ThemeTable theme;

        public ThemeItem(ThemeTable theme) {
            this.theme = theme;
        }

        @Override
        public final int getViewType() {
            return 1;
        }

        /** The cell shows the theme's key on its keyboard colour, and a tick when it is selected. */
        @Override
        public final void bind(RecyclerView.ViewHolder viewHolder, int position) {
            ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
            // backgroundColor is a colour resource id, resolved with the card's own context.
            holder.binding.root.setCardBackgroundColor(ContextCompat.getColor(holder.binding.root.getContext(), theme.backgroundColor));
            holder.binding.imgTheme.setImageResource(theme.buttonDrawable);
            holder.binding.imgSelected.setVisibility(theme.selected ? View.VISIBLE : View.GONE);
            holder.binding.root.setOnClickListener(new ThemeClickListener(holder, theme, 0));
        }
    }

    public ThemeAdapter(Function1<? super ThemeTable, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    /** Redraws every cell, e.g. after the selected flags changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than 1 gets the ad layout.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.itemdigitheme, parent, false);
            return new ThemeViewHolder(ThemeItemBinding.bind(view), onItemClick);
        }
        View itemView = inflater.inflate(R.layout.item_native_adview_small, parent, false);
        // Remembers each loaded native ad by its adapter position
        final class PutNativeAd extends Lambda implements Function2 {
            PutNativeAd() {
                super(2);
            }

            @Override
            public final Object invoke(Object nativeAd, Object position) {
                // Arguments arrive as (ad, position) and are stored keyed by position; a second ad
                // for the same position replaces the first.
                nativeAds.put((Integer) position, nativeAd);
                return Unit.INSTANCE;
            }
        }
        return new NativeAdViewHolder(NativeAdSmallBinding.bind(itemView), new PutNativeAd());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListItem item = items.get(position);
        if (item instanceof NativeAdItem) {
            ((NativeAdItem) item).nativeAd = nativeAds.get(position);
        }
        item.bind(viewHolder, position);
    }
}
