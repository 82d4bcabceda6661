// Stand-in for the emoji popup library's popup window (not served by any registry; the app's code
// names it x3.l_2). A PopupWindow over the keyboard holding a grid of emoji (x3.b_2) and a
// backspace button. Fields as the app's code uses them: k the root view the popup is anchored to,
// h the emoji click listener, i the backspace listener, j the keyboard open/close listener;
// e(width, height) sizes the window.
package x3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import keyboardview.InputPanel;
import y3.a_2;

public class l_2 extends PopupWindow {
    public interface b_2 {
        default void a(View backspace) {
        }
    }

    /** Smileys, gestures, hearts and a few objects. */
    static final int[][] RANGES = {{0x1F600, 0x1F64F}, {0x1F44A, 0x1F450}, {0x2764, 0x2764}, {0x1F493, 0x1F49F}, {0x1F525, 0x1F525}, {0x1F389, 0x1F38A}};

    public final View k;
    public final Context context;
    public x3.b_2.b_3 h;
    public b_2 i;
    public InputPanel.Callback j;
    public int keyboardHeight;
    public boolean keyboardOpen;

    public l_2(View rootView, Context context) {
        super(context);
        this.k = rootView;
        this.context = context;
        List<a_2> emojis = new ArrayList<>();
        for (int[] range : RANGES) {
            for (int cp = range[0]; cp <= range[1]; cp++) {
                emojis.add(a_2.fromCodePoint(cp));
            }
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.rgb(236, 239, 241));
        Button backspace = new Button(context);
        backspace.setText("Delete");
        backspace.setOnClickListener(v -> {
            if (i != null) {
                i.a(v);
            }
        });
        content.addView(backspace, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(new x3.b_2(context, emojis, this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(content);
        setFocusable(false);
        setOutsideTouchable(true);
    }

    public void e(int width, int height) {
        setWidth(width);
        setHeight(height);
    }
}
