/*
 * Forwards a click on the popup's dot button to the keyboard service. When a dot callback is set
 * and the view is non-null, it commits character code 46, an ASCII period.
 */
package app.keyboard.popup;

import android.view.View;

import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital.DotCallbackImpl;

public final class DotClickListener implements View.OnClickListener {
  public final VoicePopup popup;

  public DotClickListener(VoicePopup popup) {
    this.popup = popup;
  }

  @Override
  public final void onClick(View v) {
    if (popup.dotCallback != null) {
      DotCallbackImpl impl = (DotCallbackImpl)popup.dotCallback;
      if (v != null) {
        impl.service.commitLetter(46);
      }
    }
  }
}
