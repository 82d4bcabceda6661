// Stand-in for the emoji popup library's keyboard-height watcher (not served by any registry; the
// app's code names it x3.h_2). On each layout of the popup's root view it measures how much of the
// screen lies below the visible frame; above 100 px that is the keyboard: the popup takes that
// height and the open listener hears of it once; otherwise the close listener does.
package x3;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public class h_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    private final l_2 popup;

    public h_2(l_2 popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        popup.k.getWindowVisibleDisplayFrame(frame);
        int screenHeight = popup.k.getRootView().getHeight();
        int height = screenHeight - frame.bottom;
        if (height > 100) {
            popup.keyboardHeight = height;
            popup.e(-1, height);
            if (!popup.keyboardOpen && popup.j != null) {
                popup.j.onKeyboardOpen(height);
            }
            popup.keyboardOpen = true;
        } else {
            if (popup.keyboardOpen && popup.j != null) {
                popup.j.onKeyboardClose();
            }
            popup.keyboardOpen = false;
        }
    }
}
