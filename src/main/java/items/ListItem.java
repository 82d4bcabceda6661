/*
 * Subclasses report a view type and fill a given holder at a position.
 */
package items;

import androidx.recyclerview.widget.RecyclerView;

/** One row of the app's lists: its view type and how it fills its holder. */
public abstract class ListItem {
    public abstract int getViewType();

    public abstract void bind(RecyclerView.ViewHolder holder, int position);
}
