/*
 * Click handler built with a target and an action code. For action 0 it treats target as the
 * keyboard service, shuts down voice input if the popup is open, and launches the splash activity
 * in a new task. The shared VoicePopup.sClosed flag tells it whether the popup is open, and it is
 * set again after closing.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSplashActivityDigital;

import app.keyboard.popup.VoicePopup;

import java.util.ArrayList;
import java.util.Objects;

/**
 * With action 0, target must be a DigiKeyboardServiceDigital. Any other action does nothing.
 */
public final class OpenSplashClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    /**
     * mode becomes action and context becomes target; nothing is checked until a click.
     */
    public OpenSplashClickListener(Object context, int mode) {
        action = mode;
        target = context;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // A target of any other type throws ClassCastException on click.
                DigiKeyboardServiceDigital diggikeyboard = (DigiKeyboardServiceDigital) target;
                Objects.requireNonNull(diggikeyboard);
                // Listening stops and the popups close only while the voice popup is open. The
                // splash activity is launched either way.
                if (!VoicePopup.sClosed) {
                    diggikeyboard.keyboardPopup.closePopup();
                    diggikeyboard.isListening = false;
                    diggikeyboard.keyboardPopup.dismiss();
                    // Because the flag is set last, a second click skips the closing steps and
                    // only launches the splash screen again.
                    VoicePopup.sClosed = true;
                }
                Intent intent = new Intent(diggikeyboard, DigiSplashActivityDigital.class);
                // The splash activity is started from a service context, which requires NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                diggikeyboard.startActivity(intent);
                break;
            }
            default: {
                // The other actions belonged to a password field's toggle icon of the Material
                // library, which the app never builds with this listener.
                break;
            }
        }
    }
}
