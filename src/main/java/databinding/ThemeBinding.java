/*
 * Holds the theme screen's top layout, its theme-grid RecyclerView and its toolbar, stored once by
 * the constructor. It has no getRoot, so rootView is read directly.
 */
package databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout activitydigitheme; DigiThemeActivityDigital looks the views up itself and hands
 * them to this constructor.
 */
public final class ThemeBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rcvThemes;
    public final Toolbar toolbar;

    public ThemeBinding(ConstraintLayout rootView, RecyclerView rcvThemes, Toolbar toolbar) {
        this.rootView = rootView;
        this.rcvThemes = rcvThemes;
        this.toolbar = toolbar;
    }
}
