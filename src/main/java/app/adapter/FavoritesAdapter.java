/*
 * Shows saved favorite translations in a RecyclerView, with an optional small native ad row mixed
 * in. setItems rebuilds the items list of ListItem rows, and each row reports its own view type.
 * onCreateViewHolder uses that type to choose a holder: type 1 gets a favorite row holder wired to
 * onItemClick, and any other type gets an ad holder whose PutNativeAd callback stores loaded ads
 * in nativeAds by position. On bind, an ad row first takes the ad stored for its position, and
 * then each row binds itself. The static word and character counters here are also used by the
 * history list.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.solletor.khmer.keyboard.R;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.component.KoinComponent;

import kotlin.Unit;

import databinding.FavoriteItemBinding;

import items.ListItem;

import kotlin.jvm.functions.Function2;

import nativead.NativeAdSmallBinding;

import ui.holder.FavoriteClickListener;
import ui.holder.ItemActionViewHolder;
import ui.holder.NativeAdViewHolder;
import ui.holder.ViewClickListener;

import kotlin.jvm.internal.Lambda;

import org.koin.core.Koin;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiFavoriteTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements KoinComponent {
    /**
     * Handed to each ItemActionViewHolder when it is created, so assigning a new function to this
     * field later does not reach holders already built.
     */
    public Function2<? super DigiFavoriteTable, ? super String, Unit> onItemClick;
    /**
     * Loaded native ads keyed by adapter position. setItems never clears it, so across reloads an
     * ad stays tied to a position number, not to a row.
     */
    public HashMap<Integer, Object> nativeAds;
    /**
     * Rows in display order, mixing FavoriteItem and AdItem. getItemCount, getItemViewType and
     * onBindViewHolder all index into it.
     */
    public ArrayList<ListItem> items;

    /**
     * Row for an ad slot. onBindViewHolder sets its nativeAd just before bind, and the value is
     * null while no ad is stored for that position.
     */
    public static final class AdItem extends ListItem {
        public Object nativeAd = null;

        @Override
        public final int getViewType() {
            // View type 0 makes onCreateViewHolder build the small native ad holder.
            return 0;
        }

        @Override
        public final void bind(RecyclerView.ViewHolder viewHolder, int position) {
            NativeAdViewHolder viewHolder1 = (NativeAdViewHolder) viewHolder;
            Object nativeAd = this.nativeAd;
            viewHolder1.bindAd(nativeAd, position);
        }
    }

    /**
     * Row for one favorite record, bound into an ItemActionViewHolder.
     */
    public static final class FavoriteItem extends ListItem {
        public DigiFavoriteTable item;

        public FavoriteItem(DigiFavoriteTable item) {
            this.item = item;
        }

        @Override
        public final int getViewType() {
            // View type 1 makes onCreateViewHolder build the favorite row holder.
            return 1;
        }

        @Override
        public final void bind(RecyclerView.ViewHolder viewHolder, int position) {
            ItemActionViewHolder viewHolder1 = (ItemActionViewHolder) viewHolder;
            DigiFavoriteTable item = this.item;
            try {
                // Input counts are wrapped in parentheses. For example, the text "hi there" shows
                // (2) words and (8) characters.
                viewHolder1.binding.tvWord.setText("(" + (item != null ? wordCount(item.inputString) : null) + ")");
                viewHolder1.binding.tvChar.setText("(" + (item != null ? charCount(item.inputString) : null) + ")");
                // Output counts are shown as bare numbers, without the parentheses used for the
                // input counts.
                viewHolder1.binding.tvWordCountEng.setText(String.valueOf(item != null ? wordCount(item.outputString) : null));
                viewHolder1.binding.tvCharCountEng.setText(String.valueOf(item != null ? charCount(item.outputString) : null));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stops binding with an exception when the row holds no record, so the icon and
            // listener code below always works on a non-null item.
            Intrinsics.checkNotNull(item);

            // The icon is chosen from the record's flag on every bind, because a recycled holder
            // may still show the previous row's icon.
            if (item.isFavorite) {
                Glide.with(viewHolder1.binding.root.getContext()).load(R.drawable.digiicdigiselecteddigifav).into(viewHolder1.binding.imgFavorite);
            } else {
                Glide.with(viewHolder1.binding.root.getContext()).load(R.drawable.digiicdigiunselecteddigifav).into(viewHolder1.binding.imgFavorite);
            }

            // A new listener is set on each bind, so a recycled holder acts on the record it now
            // shows and not the one it showed before.
            viewHolder1.binding.root.setOnClickListener(new ViewClickListener(viewHolder1, item));

            // Favorite rows hide the delete button and leave no space for it.
            viewHolder1.binding.btnDelete.setVisibility(View.GONE);
            viewHolder1.binding.imgFavorite.setOnClickListener(new FavoriteClickListener(viewHolder1, item));
        }
    }


    /** Words of a row's text: runs of non-blank characters; none for a blank or missing text. */
    public static int wordCount(String text) {
        // Trims the text, then splits it on runs of whitespace. For example, "  hello  world "
        // becomes ["hello","world"], which gives 2. The emptiness check is needed because
        // splitting an empty string yields one empty element, which would count as 1.
        String trimmed = text == null ? "" : text.trim();
        return trimmed.isEmpty() ? 0 : trimmed.split("\\s+").length;
    }

    /** Characters of a row's text. */
    public static int charCount(String text) {
        // Counts UTF-16 code units. A character outside the Basic Multilingual Plane therefore
        // counts as 2, and combining marks count separately.
        return text == null ? 0 : text.length();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Any type other than 1 maps to 0, so an unexpected row type still gets an ad holder.
        return items.get(position).getViewType() == 1 ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.favoritedigianddigihistorydigiitemdigiview, parent, false);
        FavoriteItemBinding binding;

        // Type 1 builds the favorite holder with onItemClick. Every other type builds a small
        // native ad holder.
        if (viewType == 1) {
            binding = FavoriteItemBinding.bind(view);
            ItemActionViewHolder itemActionViewHolder = new ItemActionViewHolder(binding, onItemClick);
            return itemActionViewHolder;
        } else {
            LayoutInflater inflater1 = LayoutInflater.from(parent.getContext());
            View itemView = inflater1.inflate(R.layout.item_native_adview_small, parent, false);

            NativeAdSmallBinding binding1 = NativeAdSmallBinding.bind(itemView);
            // Remembers each loaded native ad by its adapter position
            final class PutNativeAd extends Lambda implements Function2 {
                @Override
                public final Object invoke(Object p1, Object p2) {
                    Object nativeAd = p1;
                    // The position arrives boxed through the untyped Function2, so it is unboxed
                    // through Number.
                    int position = ((Number) p2).intValue();
                    // Throws on a null ad, so this callback never puts a null value into
                    // nativeAds.
                    Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
                    Integer position2 = position;
                    FavoritesAdapter.this.nativeAds.put(position2, nativeAd);
                    return Unit.INSTANCE;
                }

                public PutNativeAd() {
                    // Arity 2 matches the two arguments that invoke takes.
                    super(2);
                }
            }
            PutNativeAd putNativeAd = new PutNativeAd();
            NativeAdViewHolder adViewHolder = new NativeAdViewHolder(binding1, putNativeAd);
            return adViewHolder;
        }
    }

    public FavoritesAdapter(Function2<? super DigiFavoriteTable, ? super String, Unit> onItemClick) {
        this.onItemClick = onItemClick;
        items = new ArrayList<>();
        nativeAds = new HashMap<>();
    }

    /**
     * Replaces all rows from newItems, and a null list leaves the adapter empty. With ads on and
     * five records, the rows become F0, F1, Ad, F2, F3, F4. With fewer than three records, no ad
     * row is added.
     */
    public final void setItems(boolean ads, List<? extends DigiFavoriteTable> newItems) {
        items.clear();
        if (newItems != null) {
            int index = 0;
            for (DigiFavoriteTable item : newItems) {
                int i = index + 1;
                // index can only become negative after int overflow past Integer.MAX_VALUE
                // entries, and the Kotlin helper throws in that case.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                DigiFavoriteTable wordInfo = item;
                if (ads) {
                    // With ads on, an ad slot goes before the third entry
                    if (index == 2) {
                        items.add(new AdItem());
                    }
                    items.add(new FavoriteItem(wordInfo));
                } else {
                    try {
                        items.add(new FavoriteItem(wordInfo));
                    } catch (Exception e) {
                    }
                }
                index = i;
            }
        }
        // A full refresh is used because the whole list was rebuilt and positions can shift when
        // the ad row is inserted.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListItem listItem = items.get(position);
        Intrinsics.checkNotNullExpressionValue(listItem, "list[position]");
        ListItem item = listItem;
        // The ad is looked up by position on every bind, so an ad stored after the row first
        // appeared shows up the next time the row is bound.
        if (item instanceof AdItem) {
            ((AdItem) item).nativeAd = nativeAds.get(position);
        }
        item.bind(viewHolder, position);
    }

    @Override
    public final Koin getKoin() {

        // Delegates to the interface's default implementation, which returns Koin's global
        // instance.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
