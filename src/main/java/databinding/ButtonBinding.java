/*
 * Holds one menu button's views: the outer layout, two cards, the icon and the heading text, each
 * stored by the constructor exactly as given. getRoot returns the outer ConstraintLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of layout button_item_view (one main-menu button); MainAdapter looks the views up and
 * hands them to this constructor.
 */
public final class ButtonBinding {
    public final ConstraintLayout root;
    public final CardView crdButton;
    public final CardView crdLine;
    public final ImageView imgIcon;
    public final TextView tvHeading;

    public ButtonBinding(ConstraintLayout root, CardView crdButton, CardView crdLine, ImageView imgIcon,
                         TextView tvHeading) {
        this.root = root;
        this.crdButton = crdButton;
        this.crdLine = crdLine;
        this.imgIcon = imgIcon;
        this.tvHeading = tvHeading;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
