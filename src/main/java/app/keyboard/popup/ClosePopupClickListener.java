/*
 * Close button of the keyboard's voice popup. It marks the popup closed in the shared static flag,
 * dismisses it, then calls stop and play on its progressView.
 */
package app.keyboard.popup;

import android.view.View;

public final class ClosePopupClickListener implements View.OnClickListener {
  public final VoicePopup popup;

  public ClosePopupClickListener(VoicePopup popup) {
    this.popup = popup;
  }

  @Override
  public final void onClick(View v) {
    // Same steps as VoicePopup.closePopup, but first sets sClosed to true.
    VoicePopup.sClosed = true;
    popup.dismiss();
    popup.progressView.stop();
    popup.progressView.play();
  }
}
