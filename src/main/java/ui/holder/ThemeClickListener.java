/*
 * Holds an untyped holder, a payload and a type fixed at construction. The casts happen only
 * inside onClick, so a wrong pair for type 0 surfaces as ClassCastException on the click, not when
 * the listener is created.
 */
package ui.holder;

import android.view.View;

import model.ThemeTable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 sends a theme to a ThemeViewHolder; any other type does nothing.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final Object holder;
    public final Object payload;
    public final int type;

    public ThemeClickListener(Object holder, Object payload, int type) {
        this.type = type;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
        case 0:
            ThemeViewHolder themeHolder = (ThemeViewHolder) holder;
            ThemeTable theme = (ThemeTable) payload;
            Intrinsics.checkNotNullParameter(themeHolder, "this$0");
            // holder.listener is read at click time, so a listener replaced later is the one
            // invoked.
            themeHolder.listener.invoke(theme);
            break;
        // The other types were the Material library's own Snackbar action wrapper, which the
        // library builds itself.
        default:
            break;
        }
    }
}
