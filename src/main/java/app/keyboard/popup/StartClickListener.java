/*
 * Starts speech recognition through the keyboard service when the popup's start button is clicked.
 * It does nothing if no start callback is set, and unlike the character buttons it ignores the
 * clicked view.
 */
package app.keyboard.popup;

import android.view.View;

import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital.StartCallbackImpl;

public final class StartClickListener implements View.OnClickListener {
  public final VoicePopup popup;

  public StartClickListener(VoicePopup popup) {
    this.popup = popup;
  }

  @Override
  public final void onClick(View v) {
    if (popup.startCallback != null) {
      StartCallbackImpl impl = (StartCallbackImpl)popup.startCallback;
      impl.service.startSpeechRecognition();
    }
  }
}
