package app.keyboard.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital;

/**
 * Watches layout passes to track how much of the screen the soft keyboard covers. It sizes the
 * popup to match and toggles the static sClosed flag as the keyboard appears or goes.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final VoicePopup popup;

  public KeyboardLayoutListener(VoicePopup popup) {
    this.popup = popup;
  }

  @Override
  public final void onGlobalLayout() {
    Rect visibleFrame = new Rect();
    popup.anchorView.getWindowVisibleDisplayFrame(visibleFrame);

    // Screen height not covered by the visible frame, less the status bar
    DisplayMetrics realMetrics = new DisplayMetrics();
    WindowManager wm = (WindowManager) popup.context.getSystemService(Context.WINDOW_SERVICE);
    Display defaultDisplay = wm.getDefaultDisplay();
    defaultDisplay.getMetrics(realMetrics);
    // Example: a 2000 px display with a visible frame from 0 to 1200 gives 800.
    int keyboardHeight = realMetrics.heightPixels - (visibleFrame.bottom - visibleFrame.top);

    Resources res = popup.context.getResources();
    // status_bar_height is the system's dimen, so it is looked up in the "android" package.
    int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");

    if (resourceId > 0) {
      int statusBarHeight =
              this.popup.context.getResources().getDimensionPixelSize(resourceId);
      keyboardHeight -= statusBarHeight;
    }

    // Heights of 100 px or less count as no keyboard. For example, 800 less a 60 px status bar
    // gives 740, which counts as shown.
    if (keyboardHeight > 100) {
      popup.keyboardHeight = keyboardHeight;
      // The popup spans the full width and takes exactly the keyboard height.
      popup.resize(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
      // Acts only on the hidden-to-shown change; keyboardVisible is updated after this check, so
      // here it still holds the previous state.
      if (!popup.keyboardVisible) {
        VoicePopup.ListeningCallback callback = popup.listeningCallback;
        if (callback != null) {
          // The callback must be a SpeechCallbackImpl or this cast throws.
          DigiKeyboardServiceDigital.SpeechCallbackImpl speech = (DigiKeyboardServiceDigital.SpeechCallbackImpl)callback;
          VoicePopup.sClosed = false;
        }
      }

      popup.keyboardVisible = true;
      // A show requested before any height was known waits until here; clearing the flag makes it
      // happen once.
      if (popup.showPending) {
        popup.showAtLocation(popup.anchorView, Gravity.BOTTOM, 0, 0);
        popup.showPending = false;
      }
    } else {
      // Runs on every layout pass at or below the threshold, not only on the change, so
      // stopListening can be called repeatedly.
      popup.keyboardVisible = false;
      VoicePopup.ListeningCallback listeningCallback = popup.listeningCallback;
      if (listeningCallback != null) {
        DigiKeyboardServiceDigital.SpeechCallbackImpl speech = (DigiKeyboardServiceDigital.SpeechCallbackImpl)listeningCallback;
        speech.service.speechRecognizer.stopListening();
        speech.service.recognitionProgressView.stop();
        VoicePopup.sClosed = true;
      }
    }
  }
}
