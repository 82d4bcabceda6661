/*
 * Shows translation history records in a RecyclerView, with an optional small native ad row.
 * setItems turns the records into HistoryItem rows and, with ads on, adds one HistoryAdItem. View
 * type 1 gets a HistoryViewHolder wired to onItemClick; any other type gets an ad holder whose
 * callback stores loaded ads in nativeAds by position. On bind, an ad row reads its ad for that
 * position before binding. Each history row shows counts from FavoritesAdapter's static helpers
 * and gets listeners on the card, the delete button and the favorite icon, all tied to its record.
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

import ui.holder.ActionClickListener;
import ui.holder.CardViewClickListener;
import ui.holder.DeleteClickListener;
import ui.holder.NativeAdViewHolder;
import ui.holder.HistoryViewHolder;

import kotlin.jvm.internal.Lambda;

import org.koin.core.Koin;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements KoinComponent {
    /**
     * Handed to each HistoryViewHolder when it is created. A later change to this field does not
     * reach holders already built.
     */
    public Function2<? super DigiTranslationTable, ? super String, Unit> onItemClick;
    /**
     * Ads keyed by adapter position and written by the ad holder's callback. setItems leaves this
     * map unchanged.
     */
    public HashMap<Integer, Object> nativeAds;
    public ArrayList<ListItem> items;

    /**
     * Ad row. Its nativeAd stays null until onBindViewHolder copies in the ad stored for its
     * position.
     */
    public static final class HistoryAdItem extends ListItem {
        public Object nativeAd = null;

        @Override
        public final int getViewType() {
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
     * Row for one history record, bound into a HistoryViewHolder.
     */
    public static final class HistoryItem extends ListItem {
        public DigiTranslationTable item;

        public HistoryItem(DigiTranslationTable item) {
            this.item = item;
        }

        @Override
        public final int getViewType() {
            return 1;
        }

        @Override
        public final void bind(RecyclerView.ViewHolder viewHolder, int position) {
            HistoryViewHolder viewHolder1 = (HistoryViewHolder) viewHolder;
            DigiTranslationTable item = this.item;
            try {
                // All four counts, for input and output, are wrapped in parentheses. For example,
                // "good morning" shows (2) words and (12) characters.
                viewHolder1.binding.tvWord.setText("(" + (item != null ? FavoritesAdapter.wordCount(item.inputString) : null) + ")");
                viewHolder1.binding.tvChar.setText("(" + (item != null ? FavoritesAdapter.charCount(item.inputString) : null) + ")");
                viewHolder1.binding.tvWordCountEng.setText("(" + (item != null ? FavoritesAdapter.wordCount(item.outputString) : null) + ")");
                viewHolder1.binding.tvCharCountEng.setText("(" + (item != null ? FavoritesAdapter.charCount(item.outputString) : null) + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Throws when the row has no record, so the icon and listener code below works on a
            // non-null item.
            Intrinsics.checkNotNull(item);
            // The icon is reset from the record's flag on every bind, so a recycled holder does
            // not keep the last row's icon.
            if (item.isFavorite) {
                Glide.with(viewHolder1.binding.root.getContext()).load(R.drawable.digiicdigiselecteddigifav).into(viewHolder1.binding.imgFavorite);
            } else {
                Glide.with(viewHolder1.binding.root.getContext()).load(R.drawable.digiicdigiunselecteddigifav).into(viewHolder1.binding.imgFavorite);
            }



            // History rows show the delete button, which is wired to this
            // record below.
            viewHolder1.binding.btnDelete.setVisibility(View.VISIBLE);
            // Listeners are recreated on every bind, so a recycled holder acts on the record it
            // now displays.
            viewHolder1.binding.root.setOnClickListener(new CardViewClickListener(viewHolder1, item));
            viewHolder1.binding.btnDelete.setOnClickListener(new DeleteClickListener(viewHolder1, item));
            viewHolder1.binding.imgFavorite.setOnClickListener(new ActionClickListener(viewHolder1, item, 1));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Types other than 1 fall to 0 and so get an ad holder.
        return items.get(position).getViewType() == 1 ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.favoritedigianddigihistorydigiitemdigiview, parent, false);
        FavoriteItemBinding binding = null;
        // Type 1 builds the history holder. Every other type inflates the small native ad layout
        // instead.
        if (viewType == 1) {
            binding = FavoriteItemBinding.bind(view);
            HistoryViewHolder historyViewHolder = new HistoryViewHolder(binding, onItemClick);
            return historyViewHolder;
        } else {
            LayoutInflater inflater1 = LayoutInflater.from(parent.getContext());
            View itemView = inflater1.inflate(R.layout.item_native_adview_small, parent, false);
            NativeAdSmallBinding binding1 = NativeAdSmallBinding.bind(itemView);
            // Remembers each loaded native ad by its adapter position
            final class PutNativeAd extends Lambda implements Function2 {
                @Override
                public final Object invoke(Object p1, Object p2) {
                    Object nativeAd = p1;
                    int position = ((Number) p2).intValue();
                    // Rejects a null ad with an exception, so only non-null ads reach nativeAds.
                    Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
                    Integer position2 = position;
                    HistoryAdapter.this.nativeAds.put(position2, nativeAd);
                    return Unit.INSTANCE;
                }

                public PutNativeAd() {
                    super(2);
                }
            }
            PutNativeAd putNativeAd = new PutNativeAd();
            NativeAdViewHolder adViewHolder = new NativeAdViewHolder(binding1, putNativeAd);
            return adViewHolder;
        }
    }

    public HistoryAdapter(Function2<? super DigiTranslationTable, ? super String, Unit> onItemClick) {
        this.onItemClick = onItemClick;
        items = new ArrayList<>();
        nativeAds = new HashMap<>();
    }

    /**
     * Clears and rebuilds the rows, and a null list leaves none. With ads on and four records, the
     * rows are H0, H1, Ad, H2, H3, so every record from the third on sits one position later.
     */
    public final void setItems(boolean ads, List<? extends DigiTranslationTable> newItems) {
        items.clear();
        if (newItems != null) {
            int index = 0;

            for (DigiTranslationTable item : newItems) {
                int i = index + 1;
                // index goes negative only after int overflow, and the Kotlin helper throws in
                // that case.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                DigiTranslationTable row = item;
                if (ads) {
                    // With ads on, an ad slot goes before the third entry
                    if (index == 2) {
                        items.add(new HistoryAdItem());
                    }
                    items.add(new HistoryItem(row));
                } else {
                    try {
                        items.add(new HistoryItem(row));
                    } catch (Exception e) {
                    }
                }
                index = i;
            }
        }
        // A full refresh is used because the whole list was rebuilt and positions may have
        // shifted.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListItem listItem = items.get(position);
        Intrinsics.checkNotNullExpressionValue(listItem, "list[position]");
        ListItem item = listItem;
        // The ad is fetched by position on every bind, so an ad stored after the row first
        // appeared shows once the row is bound again.
        if (item instanceof HistoryAdItem) {
            ((HistoryAdItem) item).nativeAd = nativeAds.get(position);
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
