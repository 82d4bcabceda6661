/*
 * Handles the popup's delete button. When a delete callback is set, it reads the field text
 * through the service's input connection and, in language mode 1 outside email fields, updates the
 * keyboard's shift state. It then asks the service to delete one character. VoicePopup wraps this
 * listener in RepeatTouchListener, so holding the button calls onClick repeatedly.
 */
package app.keyboard.popup;

import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital;
import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital.DeleteCallbackImpl;

public final class DeleteClickListener implements View.OnClickListener {
  public final VoicePopup popup;

  public DeleteClickListener(VoicePopup popup) {
    this.popup = popup;
  }

  @Override
  public final void onClick(View v) {
    if (this.popup.deleteCallback != null) {
      deleteCharacter();
    }
  }

  private void deleteCharacter() {
    // The cast sits outside the try and expects the service's DeleteCallbackImpl; any other
    // implementation throws ClassCastException here.
    DeleteCallbackImpl callbackImpl = (DeleteCallbackImpl) this.popup.deleteCallback;
    try {
      InputConnection inputConnection = callbackImpl.service.getCurrentInputConnection();
      ExtractedText extractedText = inputConnection.getExtractedText(new ExtractedTextRequest(), 0);
      String extractedTextString = extractedText.text.toString();
      int n = extractedTextString.length();

      DigiKeyboardServiceDigital service = callbackImpl.service;
      // n is the length before the delete, so shift goes on when the delete empties the field.
      if (service.languageMode == 1 && !service.isEmailField) {
        if (n > 1) {
          try {
            callbackImpl.service.mKeyboardView.setShifted(false);
          } catch (Exception e) {
            callbackImpl.service.mKeyboardView.setShifted(true);
          }
        } else {
          callbackImpl.service.mKeyboardView.setShifted(true);
        }
      }

      // An empty field sends no delete on this path.
      if (!extractedTextString.equals("")) {
        callbackImpl.service.handleDelete(Keyboard.KEYCODE_DELETE);
      }

    } catch (Exception e) {
      callbackImpl.service.handleDelete(Keyboard.KEYCODE_DELETE);
    }
  }
}
