/*
 * Groups the favourites screen's views in final fields that the constructor fills once. It has no
 * getRoot, so callers read the root field directly, and any view passed as null stays null.
 */
package databinding;

import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout activitydigifavorite; DigiFavoriteActivityDigital looks the views up itself and
 * hands them to this constructor.
 */
public final class ActivityFavoriteBinding {
    public final ConstraintLayout root;
    public final ImageView btnDelete;
    public final ConstraintLayout clNoFavrite;
    public final ImageView imgNoFavorite;
    public final RecyclerView rvFavourite;
    public final Toolbar toolbar;

    public ActivityFavoriteBinding(ConstraintLayout root, ImageView btnDelete, ConstraintLayout clNoFavrite,
            ImageView imgNoFavorite, RecyclerView rvFavourite, Toolbar toolbar) {
        this.root = root;
        this.btnDelete = btnDelete;
        this.clNoFavrite = clNoFavrite;
        this.imgNoFavorite = imgNoFavorite;
        this.rvFavourite = rvFavourite;
        this.toolbar = toolbar;
    }
}
