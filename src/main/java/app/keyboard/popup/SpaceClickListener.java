/*
 * Forwards a click on the popup's space button to the keyboard service. When a space callback is
 * set and the view is non-null, it commits character code 32, an ASCII space.
 */
package app.keyboard.popup;

import android.view.View;

import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital.SpaceCallbackImpl;

public final class SpaceClickListener implements View.OnClickListener {
  public final VoicePopup popup;

  public SpaceClickListener(VoicePopup popup) {
    this.popup = popup;
  }

  @Override
  public final void onClick(View v) {
    if (popup.spaceCallback != null) {
      SpaceCallbackImpl impl = (SpaceCallbackImpl)popup.spaceCallback;
      if (v != null) {
        impl.service.commitLetter(32);
      }
    }
  }
}
