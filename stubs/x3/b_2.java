// Stand-in for the emoji popup library's emoji grid (not served by any registry; the app's code
// names it x3.b_2, its click listener x3.b_2.b_3 with method a). A grid of emoji cells: a click
// on a cell hands that emoji to the listener.
package x3;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import y3.a_2;

public class b_2 extends GridView {
    public interface b_3 {
        void a(a_2 emoji);
    }

    public b_2(Context context, final List<a_2> emojis, final l_2 popup) {
        super(context);
        setNumColumns(8);
        setAdapter(new BaseAdapter() {
            @Override public int getCount() { return emojis.size(); }
            @Override public Object getItem(int position) { return emojis.get(position); }
            @Override public long getItemId(int position) { return position; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                cell.setText(emojis.get(position).o);
                cell.setTextSize(26);
                cell.setTextColor(Color.BLACK);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(4, 8, 4, 8);
                return cell;
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            if (popup.h != null) {
                popup.h.a(emojis.get(position));
            }
        });
    }
}
