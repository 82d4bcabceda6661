package app.keyboard.popup;

import android.view.View;

public final class EnggClickListener implements View.OnClickListener {
  public final VoicePopup popup;

  public EnggClickListener(VoicePopup popup) {
    this.popup = popup;
  }

  @Override
  public final void onClick(View v) {
    // Same steps as VoicePopup.closePopup, but first sets sActive to true.
    VoicePopup.sActive = true;
    popup.dismiss();
    popup.progressView.stop();
    popup.progressView.play();
  }
}
