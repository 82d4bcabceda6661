/*
 * Click handler that hands one language item to the invoke callback of the view holder it was
 * built with.
 */
package ui.holder;

import android.view.View;

import app.translation.LanguageItem;
import kotlin.jvm.internal.Intrinsics;

public final class ActionButtonClickListener implements View.OnClickListener {
    public final ActionViewHolder holder;
    public final LanguageItem data;

    public ActionButtonClickListener(ActionViewHolder holder, LanguageItem data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        ActionViewHolder actionHolder = holder;
        LanguageItem language = data;
        // Fails fast on a null holder; the item itself is not checked and may be passed on as
        // null.
        Intrinsics.checkNotNullParameter(actionHolder, "this$0");
        actionHolder.listener.invoke(language);
    }
}
