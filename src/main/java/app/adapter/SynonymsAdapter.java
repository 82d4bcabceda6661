/*
 * Shows a list of synonym strings, one text row each. synonyms is a public list that callers
 * replace or edit, and getItemCount and onBindViewHolder read it directly.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.khmer.keyboard.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SynonymsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty. Nothing here notifies RecyclerView, so callers that change the list need to do
     * that themselves.
     */
    public List<String> synonyms = new ArrayList<>();

    public SynonymsAdapter() {
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String synonym = this.synonyms.get(position);
        ((SynonymViewHolder) viewHolder).text.setText(synonym);
    }

    @Override
    public final int getItemCount() {
        return this.synonyms.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.lidigisynonyms, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate");
        return new SynonymViewHolder(inflate);
    }

    /**
     * An inner, not static, class, so each holder keeps a reference to the adapter. The text view
     * is found once here instead of on every bind.
     */
    public final class SynonymViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public SynonymViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tv_synonyms_item);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_synonyms_item)");
            this.text = (TextView) findViewById;
        }
    }
}
