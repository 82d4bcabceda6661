// Stand-in for the emojicon library's emoji grid (github.ankushsachdeva.emojicon, not served by
// any registry). A grid of emoji cells: a click on a cell hands that emoji to the popup's
// OnEmojiconClickedListener.
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

public class EmojiconGridView extends GridView {
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    public EmojiconGridView(Context context, final List<Emojicon> emojis, final EmojiconsPopup popup) {
        super(context);
        setNumColumns(8);
        setAdapter(new BaseAdapter() {
            @Override public int getCount() { return emojis.size(); }
            @Override public Object getItem(int position) { return emojis.get(position); }
            @Override public long getItemId(int position) { return position; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                cell.setText(emojis.get(position).getEmoji());
                cell.setTextSize(26);
                cell.setTextColor(Color.BLACK);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(4, 8, 4, 8);
                return cell;
            }
        });
        // Only the listener hears of the click; the library's grid also adds the emoji to its
        // recent ones.
        setOnItemClickListener((parent, view, position, id) -> {
            if (popup.onEmojiconClickedListener != null) {
                popup.onEmojiconClickedListener.onEmojiconClicked(emojis.get(position));
            }
        });
    }
}
