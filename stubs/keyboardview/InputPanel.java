// Stand-in for the emoji popup library's soft-keyboard open/close listener (not served by any
// registry; the app's code names it keyboardview.InputPanel.Callback). Both callbacks default to
// doing nothing.
package keyboardview;

public final class InputPanel {
    private InputPanel() {
    }

    public interface Callback {
        default void onKeyboardOpen(int keyboardHeight) {
        }

        default void onKeyboardClose() {
        }
    }
}
