/*
 * Static helpers for Android screens that keep no state. One hides the soft keyboard using the
 * window token of a view, and the other puts plain text on the system clipboard. The private
 * constructor keeps the class from being instantiated.
 */
package app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small screen helpers called from the Java click listeners.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Hides the soft keyboard from the activity's focused view, if any. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's token is used, so the hide request still targets
        // this activity's window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Puts text on the clipboard under the given label. */
    public static void copyToClipboard(Context context, String text, String label) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
