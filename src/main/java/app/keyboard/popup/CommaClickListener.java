/*
 * Forwards a click on the popup's comma button to the keyboard service. When a comma callback is
 * set and the view is non-null, it commits character code 44, an ASCII comma.
 */
package app.keyboard.popup;

import android.view.View;

import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital.CommaCallbackImpl;

public final class CommaClickListener implements View.OnClickListener {
  public final VoicePopup popup;

  public CommaClickListener(VoicePopup popup) {
    this.popup = popup;
  }

  @Override
  public final void onClick(View v) {
    if (popup.commaCallback != null) {
      CommaCallbackImpl impl = (CommaCallbackImpl)popup.commaCallback;
      if (v != null) {
        impl.service.commitLetter(44);
      }
    }
  }
}
