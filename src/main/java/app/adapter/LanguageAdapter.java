/*
 * Lists languages in a RecyclerView and marks the selected one. setItems wraps each language,
 * together with the selected language code, into a LanguageItem row. onCreateViewHolder builds the
 * row binding by hand and creates an ActionViewHolder wired to onLanguageClick. Each row binds
 * itself: it shows the name, shows the image only when its code matches the selected code, and
 * sets a click listener on the container.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.solletor.khmer.keyboard.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import items.ListItem;

import kotlin.jvm.functions.Function1;

import ui.holder.ActionButtonClickListener;
import ui.holder.ActionViewHolder;

import bindings.LanguageBinding;

import java.util.ArrayList;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Given to each ActionViewHolder when it is created. Later changes to this field do not reach
     * holders already made.
     */
    public Function1<? super app.translation.LanguageItem, Unit> onLanguageClick;
    /**
     * Rows in display order. setItems fills it only with LanguageItem rows.
     */
    public ArrayList<ListItem> items;

    public LanguageAdapter(Function1<? super app.translation.LanguageItem, Unit> onLanguageClick) {
        this.onLanguageClick = onLanguageClick;
        items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListItem listItem = items.get(position);
        Intrinsics.checkNotNullExpressionValue(listItem, "itemsList[position]");
        ListItem item = listItem;
        // getItemViewType is not overridden, so every row shares the single kind of holder built
        // below.
        item.bind(viewHolder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_languanges_item, parent, false);
        // id tracks which lookup is in progress, so the exception names the first view that is
        // missing.
        int id = R.id.iv_image;
        ImageView ivImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_image);
        if (ivImage != null) {
            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
            if (tvName != null) {
                // The root LinearLayout is passed both as the root and as the container that later
                // gets the click listener.
                LanguageBinding binding = new LanguageBinding((LinearLayout) view, (LinearLayout) view, ivImage, tvName);
                return new ActionViewHolder(binding, onLanguageClick);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Rebuilds all rows. A null list leaves none, while a null selectedLanguage throws. Every row
     * keeps the same selected code, so with "en" selected, only the language whose code is "en"
     * shows its image.
     */
    public final void setItems(ArrayList<app.translation.LanguageItem> newItems, String selectedLanguage) {
        Intrinsics.checkNotNullParameter(selectedLanguage, "selectedLanguage");
        items.clear();
        if (newItems != null) {
            int index = 0;
            for (app.translation.LanguageItem item : newItems) {
                int i = index + 1;
                // index goes negative only after int overflow, and that case throws.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                app.translation.LanguageItem language = item;
                items.add(new LanguageItem(language, selectedLanguage));
                index = i;
            }
        }
        // A full refresh is used because every row's selection state can change with a new
        // selected code.
        notifyDataSetChanged();
    }

    public static final class LanguageItem extends ListItem {
        public app.translation.LanguageItem language;
        /**
         * The selected language code, compared against this row's code when binding.
         */
        public String selectedLanguage;

        public LanguageItem(app.translation.LanguageItem language, String selectedLanguage) {
            Intrinsics.checkNotNullParameter(selectedLanguage, "selectedLanguage");

            this.language = language;
            this.selectedLanguage = selectedLanguage;

        }

        @Override
        public final int getViewType() {
            return 1;
        }

        @Override
        public final void bind(RecyclerView.ViewHolder viewHolder, int position) {
            ActionViewHolder viewHolder1 = (ActionViewHolder) viewHolder;
            app.translation.LanguageItem language = this.language;
            String selectedLanguage = this.selectedLanguage;
            Intrinsics.checkNotNullParameter(selectedLanguage, "selectedLanguage");

            // A null language leaves the row unbound, so a recycled holder keeps the text and
            // listener it had before.
            if (language != null) {
                viewHolder1.binding.tvName.setText(language.name);
                // The image is shown only for the currently selected language
                if (language.code.equals(selectedLanguage)) {
                    viewHolder1.binding.ivImage.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the image's space, so names stay aligned
                    // whether or not a row is selected.
                    viewHolder1.binding.ivImage.setVisibility(View.INVISIBLE);
                }

                viewHolder1.binding.container.setOnClickListener(new ActionButtonClickListener(viewHolder1, language));
            }
        }
    }
}
