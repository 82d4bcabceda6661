// Stand-in for the emojicon library's popup window (github.ankushsachdeva.emojicon, not served by
// any registry). A PopupWindow over the keyboard holding a grid of emoji (EmojiconGridView) and a
// backspace button. rootView is the view the popup is anchored to; the three listener fields hear
// of an emoji click, a backspace click and the soft keyboard opening or closing.
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

public class EmojiconsPopup extends PopupWindow {
    public interface OnEmojiconBackspaceClickedListener {
        default void onEmojiconBackspaceClicked(View backspace) {
        }
    }

    /** Both callbacks default to doing nothing. */
    public interface OnSoftKeyboardOpenCloseListener {
        default void onKeyboardOpen(int keyboardHeight) {
        }

        default void onKeyboardClose() {
        }
    }

    /** Smileys, gestures, hearts and a few objects. */
    static final int[][] RANGES = {{0x1F600, 0x1F64F}, {0x1F44A, 0x1F450}, {0x2764, 0x2764}, {0x1F493, 0x1F49F}, {0x1F525, 0x1F525}, {0x1F389, 0x1F38A}};

    public final View rootView;
    public EmojiconGridView.OnEmojiconClickedListener onEmojiconClickedListener;
    public OnEmojiconBackspaceClickedListener onEmojiconBackspaceClickedListener;
    public OnSoftKeyboardOpenCloseListener onSoftKeyboardOpenCloseListener;
    private boolean keyboardOpen;

    public EmojiconsPopup(View rootView, Context context) {
        super(context);
        this.rootView = rootView;
        // One grid of the code points in RANGES, where the library's popup pages its emoji by
        // category and keeps a recents tab.
        List<Emojicon> emojis = new ArrayList<>();
        for (int[] range : RANGES) {
            for (int cp = range[0]; cp <= range[1]; cp++) {
                emojis.add(Emojicon.fromCodePoint(cp));
            }
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.rgb(236, 239, 241));
        Button backspace = new Button(context);
        backspace.setText("Delete");
        backspace.setOnClickListener(v -> {
            if (onEmojiconBackspaceClickedListener != null) {
                onEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(v);
            }
        });
        content.addView(backspace, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(new EmojiconGridView(context, emojis, this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(content);
        setFocusable(false);
        setOutsideTouchable(true);
    }

    /**
     * Watches the root view's layouts for the soft keyboard's height: on each layout it measures
     * how much of the screen lies below the visible frame; above 100 px that is the keyboard: the
     * popup takes that height and the open listener hears of it once; otherwise the close listener
     * does.
     */
    public void setSizeForSoftKeyboard() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            rootView.getWindowVisibleDisplayFrame(frame);
            int height = rootView.getRootView().getHeight() - frame.bottom;
            if (height > 100) {
                setSize(ViewGroup.LayoutParams.MATCH_PARENT, height);
                if (!keyboardOpen && onSoftKeyboardOpenCloseListener != null) {
                    onSoftKeyboardOpenCloseListener.onKeyboardOpen(height);
                }
                keyboardOpen = true;
            } else {
                // Close is reported only when the keyboard was open before, whereas the library's
                // popup reports it on every layout with no keyboard.
                if (keyboardOpen && onSoftKeyboardOpenCloseListener != null) {
                    onSoftKeyboardOpenCloseListener.onKeyboardClose();
                }
                keyboardOpen = false;
            }
        });
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }
}
