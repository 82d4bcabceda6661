/*
 * Finds, inside a row view the caller has already inflated, the word and character texts, their
 * two count labels, the favourite icon and the delete control, all by id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletor.khmer.keyboard.R;

/** Binding of layout favoritedigianddigihistorydigiitemdigiview, one favourite or history row. */
public final class FavoriteItemBinding {
    public final View root;
    public final TextView tvWord;
    public final TextView tvChar;
    public final TextView tvWordCountEng;
    public final TextView tvCharCountEng;
    public final ImageView imgFavorite;
    /**
     * Typed as a plain View, so any kind of view may carry the btnDelete id.
     */
    public final View btnDelete;

    private FavoriteItemBinding(View root, TextView tvWord, TextView tvChar, TextView tvWordCountEng,
            TextView tvCharCountEng, ImageView imgFavorite, View btnDelete) {
        this.root = root;
        this.tvWord = tvWord;
        this.tvChar = tvChar;
        this.tvWordCountEng = tvWordCountEng;
        this.tvCharCountEng = tvCharCountEng;
        this.imgFavorite = imgFavorite;
        this.btnDelete = btnDelete;
    }

    public static FavoriteItemBinding bind(View view) {
        // The lookups are not checked: an id missing from the row leaves that field null, and a
        // view of the wrong type fails with ClassCastException when it is passed to the
        // constructor.
        return new FavoriteItemBinding(view, view.findViewById(R.id.tvWord), view.findViewById(R.id.tvChar),
                view.findViewById(R.id.tvWordCountEng), view.findViewById(R.id.tvCharCountEng),
                view.findViewById(R.id.imgFavorite), view.findViewById(R.id.btnDelete));
    }
}
