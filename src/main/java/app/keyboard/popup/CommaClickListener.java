package app.keyboard.popup;

import android.view.View;

import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital.CommaCallbackImpl;

import java.util.Objects;

/**
 * Commits ',' (code 44) through the service; commaCallback must be a CommaCallbackImpl. A null
 * view commits nothing.
 */
public final class CommaClickListener implements View.OnClickListener {
  public final VoicePopup popup;

  public CommaClickListener(VoicePopup popup) {
    this.popup = popup;
  }

  @Override
  public final void onClick(View v) {
    if (popup.commaCallback != null) {
      VoicePopup.CommaCallback callback = popup.commaCallback;
      CommaCallbackImpl impl = (CommaCallbackImpl)callback;
      Objects.requireNonNull(impl);
      if (v != null) {
        impl.service.commitLetter(44);
      }
    }
  }
}
