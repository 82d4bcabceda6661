package ui.holder;

import android.view.View;

import records.FavoriteRecord;
import util.Preconditions;

/**
 * Sends the favorite with the tag "FavClick"; the favorite itself is not null-checked.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final ItemActionViewHolder holder;
    public final FavoriteRecord data;

    public FavoriteClickListener(ItemActionViewHolder holder, FavoriteRecord data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        ItemActionViewHolder actionHolder = holder;
        FavoriteRecord favorite = data;
        Preconditions.checkNotNullParameter(actionHolder, "this$0");
        actionHolder.listener.invoke(favorite, "FavClick");
    }
}
