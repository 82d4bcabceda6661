/*
 * bind wraps one inflated theme cell. The passed view must be the CardView itself, and the theme
 * picture and the selection mark are found inside it by id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.solletor.khmer.keyboard.R;

/** Binding of layout itemdigitheme, one cell of the theme grid. */
public final class ThemeItemBinding {
    public final CardView root;
    public final ImageView imgTheme;
    public final ImageView imgSelected;

    private ThemeItemBinding(CardView root, ImageView imgTheme, ImageView imgSelected) {
        this.root = root;
        this.imgTheme = imgTheme;
        this.imgSelected = imgSelected;
    }

    public static ThemeItemBinding bind(View view) {
        // Child lookups are not checked, so a missing id gives a null field.
        return new ThemeItemBinding((CardView) view, view.findViewById(R.id.imgTheme), view.findViewById(R.id.imgSelected));
    }
}
