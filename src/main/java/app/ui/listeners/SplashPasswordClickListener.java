package app.ui.listeners;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSplashActivityDigital;

import app.keyboard.popup.VoicePopup;

import app.textfield.PasswordToggleIconDelegate;

import java.util.ArrayList;
import java.util.Objects;

/**
 * With action 0, target must be a DigiKeyboardServiceDigital. Any other action expects a
 * PasswordToggleIconDelegate.
 */
public final class SplashPasswordClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public SplashPasswordClickListener(Object context, int mode) {
        action = mode;
        target = context;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                DigiKeyboardServiceDigital diggikeyboard = (DigiKeyboardServiceDigital) target;
                ArrayList arrayList = DigiKeyboardServiceDigital.commonWords;
                Objects.requireNonNull(diggikeyboard);
                // Listening stops and the popups close only while the voice popup is inactive. The
                // splash activity is launched either way.
                if (!VoicePopup.sActive) {
                    diggikeyboard.keyboardPopup.closePopup();
                    diggikeyboard.isListening = false;
                    diggikeyboard.keyboardPopup.dismiss();
                    VoicePopup.sActive = true;
                }
                Intent intent = new Intent(diggikeyboard, DigiSplashActivityDigital.class);
                // The splash activity is started from a service context, which requires NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                diggikeyboard.startActivity(intent);
                break;
            }
            default: {
                PasswordToggleIconDelegate delegate = (PasswordToggleIconDelegate) target;
                TextView textView = delegate.editText;
                if (textView != null) {
                    // The caret is read before the transformation method changes so it can be
                    // restored afterwards. A value of -1 means no selection and is skipped.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = delegate.editText;
                    // Toggle between hidden and visible password text
                    if (((textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) ? true : false)) {
                        delegate.editText.setTransformationMethod(null);
                    } else {
                        delegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd);
                    }
                    // The icon is refreshed only when an edit text exists.
                    delegate.refreshIconState();
                    break;
                }
                break;
            }
        }
    }
}
