/*
 * Shows action buttons, each with an icon, a title and a colored line, mixed with large native ad
 * cards in one RecyclerView. Callers fill the public items list, and nothing here notifies
 * RecyclerView, so callers do that after changing it. View type 1 builds an ItemViewHolder from a
 * hand-built button binding wired to onItemClick. Any other type builds an AdCardViewHolder whose
 * callback stores loaded ads in nativeAds by position. On bind, an ad row reads its ad for that
 * position first, and then each row binds itself.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.solletor.khmer.keyboard.R;

import androidx.viewbinding.ViewBindings;

import app.translation.ButtonItem;

import kotlin.jvm.internal.Intrinsics;

import databinding.ButtonBinding;
import databinding.AdCardBinding;

import items.ListItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.holder.ActionClickListener;
import ui.holder.AdCardViewHolder;
import ui.holder.ItemViewHolder;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

public final class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Final, and handed to every ItemViewHolder when it is created.
     */
    public final Function1<ButtonItem, Unit> onItemClick;
    /**
     * Ads keyed by adapter position. The ad holder's callback fills it, and onBindViewHolder reads
     * it.
     */
    public HashMap<Integer, Object> nativeAds;
    /**
     * Rows in display order, filled by callers. DataItem rows report type 1 and NativeAdItem rows
     * report type 0.
     */
    public ArrayList<ListItem> items;

    /**
     * Ad row. nativeAd holds whatever onBindViewHolder found for its position, or null if nothing
     * was stored yet.
     */
    public static final class NativeAdItem extends ListItem {
        public Object nativeAd = null;

        @Override
        public final int getViewType() {
            return 0;
        }

        @Override
        public final void bind(RecyclerView.ViewHolder viewHolder, int position) {
            AdCardViewHolder viewHolder1 = (AdCardViewHolder) viewHolder;
            Object nativeAd = this.nativeAd;
            viewHolder1.bindAd(nativeAd, position);
        }
    }

    /**
     * Row for one button. A null ButtonItem is rejected at construction.
     */
    public static final class DataItem extends ListItem {
        public ButtonItem item;

        public DataItem(ButtonItem item) {
            Intrinsics.checkNotNullParameter(item, "data");
            this.item = item;
        }

        @Override
        public final int getViewType() {
            return 1;
        }

        @Override
        public final void bind(RecyclerView.ViewHolder viewHolder, int position) {
            ItemViewHolder viewHolder1 = (ItemViewHolder) viewHolder;
            ButtonItem item = this.item;
            Intrinsics.checkNotNullParameter(item, "item");
            // Icon, title and line color are set on every bind, so a recycled holder shows this
            // row's button.
            Glide.with(viewHolder1.binding.root.getContext()).load(item.icon).into(viewHolder1.binding.imgIcon);

            viewHolder1.binding.tvHeading.setText(item.title.toString());
            // item.color is a color resource id, resolved to a color value through the row's
            // Context.
            viewHolder1.binding.crdLine.setCardBackgroundColor(viewHolder1.binding.root.getContext().getColor(item.color));
            viewHolder1.binding.crdButton.setOnClickListener(new ActionClickListener(viewHolder1, item, 0));
        }
    }

    public MainAdapter(Function1<? super ButtonItem, Unit> onItemClick) {
        // An unchecked cast that only narrows the generic type. Because of erasure, no check
        // happens at runtime.
        this.onItemClick = (Function1<ButtonItem, Unit>) onItemClick;
        items = new ArrayList<>();
        nativeAds = new HashMap<>();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Types other than 1 become 0 and get an ad card holder.
        return items.get(position).getViewType() == 1 ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListItem listItem = items.get(position);
        Intrinsics.checkNotNullExpressionValue(listItem, "itemsList[position]");
        ListItem item = listItem;
        // The ad is read by position on each bind, so an ad stored after the card was first shown
        // appears the next time the card is bound.
        if (item instanceof NativeAdItem) {
            ((NativeAdItem) item).nativeAd = nativeAds.get(position);
        }
        item.bind(viewHolder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.button_item_view, parent, false);
            // id follows each lookup, so the thrown exception names the first view missing from
            // the button layout.
            int id = R.id.crdButton;
            CardView crdButton = (CardView) ViewBindings.findChildViewById(view, R.id.crdButton);
            if (crdButton != null) {
                id = R.id.crdLine;
                CardView crdLine = (CardView) ViewBindings.findChildViewById(view, R.id.crdLine);
                if (crdLine != null) {
                    id = R.id.imgIcon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imgIcon);
                    if (imageView != null) {
                        id = R.id.tvHeading;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvHeading);
                        if (textView != null) {
                            // The root ConstraintLayout plus the four views found above make up
                            // the button binding.
                            ButtonBinding buttonBinding = new ButtonBinding((ConstraintLayout) view, crdButton, crdLine, imageView, textView);
                            Function1<ButtonItem, Unit> consumer = onItemClick;
                            ItemViewHolder itemViewHolder = new ItemViewHolder(buttonBinding, consumer);
                            return itemViewHolder;
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Ads here use the large native ad layout, unlike the small one used by the favorites
            // and history adapters.
            View itemView = inflater.inflate(R.layout.item_native_adview_large, parent, false);
            AdCardBinding binding = AdCardBinding.bind(itemView);
            // Remembers each loaded native ad by its adapter position
            final class PutNativeAd extends Lambda<Unit> implements Function2<Object, Object, Unit> {
                @Override
                public final Unit invoke(Object p1, Object p2) {
                    Object nativeAd = p1;
                    int position = ((Number) p2).intValue();
                    // Throws on a null ad, so this callback never stores null.
                    Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
                    Integer position2 = position;
                    MainAdapter.this.nativeAds.put(position2, nativeAd);
                    return Unit.INSTANCE;
                }

                public PutNativeAd() {
                    // Arity 2 matches the two arguments of invoke.
                    super(2);
                }
            }
            PutNativeAd putNativeAd = new PutNativeAd();
            AdCardViewHolder adCardViewHolder = new AdCardViewHolder(binding, putNativeAd);
            return adCardViewHolder;
        }
    }
}
