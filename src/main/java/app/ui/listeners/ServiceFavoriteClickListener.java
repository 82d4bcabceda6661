/*
 * Handles clicks by action code. Code 0 drives voice input from the keyboard service, and every
 * other code dismisses the shared confirmation dialog on the favorites activity. The voice path
 * reads and writes the static VoicePopup.sClosed flag, and it opens a permission activity when
 * microphone access is missing.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.handlers.ConfirmationDialogManager;

import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiFavoriteActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiPermissionActivity;

import app.keyboard.popup.VoicePopup;

import kotlin.jvm.internal.Intrinsics;

import utils.PermissionUtils;

import java.util.Objects;

public final class ServiceFavoriteClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Cast to the keyboard service for code 0 and to the favorites activity for any other code. A
     * mismatched pair throws ClassCastException on click.
     */
    public final ContextWrapper target;

    public ServiceFavoriteClickListener(ContextWrapper context, int mode) {
        this.action = mode;
        this.target = context;
    }

    @Override
    public final void onClick(View v) {
        // Any code other than 0 takes the default branch, so the cancel button's code 1 lands
        // there.
        switch (action) {
            case 0: {
                DigiKeyboardServiceDigital service = (DigiKeyboardServiceDigital) target;
                Objects.requireNonNull(service);
                // This is a three-step voice flow. If the voice popup is open, the click only
                // dismisses the keyboard popup and marks it closed. Otherwise the microphone
                // permission is checked. Recognition starts only once both pass.
                if (!VoicePopup.sClosed) {
                    service.keyboardPopup.dismiss();
                    VoicePopup.sClosed = true;
                } else if (!PermissionUtils.hasPermission(service, "android.permission.RECORD_AUDIO")) {
                    Intent intent = new Intent(service, DigiPermissionActivity.class);
                    // This flag is required because the activity is started from a service context
                    // rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("call", "service");
                    service.startActivity(intent);
                } else {
                    // When recognition is already running, the click does nothing.
                    if (!service.isListening) {
                        try {
                            // If speech is unavailable, or starting it throws
                            // ActivityNotFoundException, a not-supported toast is shown instead.
                            // It uses the _fa string when isKhmerUi is set.
                            if (service.speechAvailable) {
                                // The flag is cleared before starting, so the next click takes the
                                // first branch and dismisses the popup.
                                VoicePopup.sClosed = false;
                                service.startSpeechRecognition();
                            } else {
                                (service.isKhmerUi ?
                                        Toast.makeText(service, R.string.not_supported_fa, Toast.LENGTH_SHORT) :
                                        Toast.makeText(service, R.string.not_supported, Toast.LENGTH_SHORT)
                                ).show();
                            }
                        } catch (ActivityNotFoundException e) {
                            (service.isKhmerUi ?
                                    Toast.makeText(service, R.string.not_supported_fa, Toast.LENGTH_SHORT) :
                                    Toast.makeText(service, R.string.not_supported, Toast.LENGTH_SHORT)
                            ).show();
                        }
                    }
                }
                break;
            }
            default: {
                DigiFavoriteActivityDigital activity = (DigiFavoriteActivityDigital) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ConfirmationDialogManager.activity = activity;
                ConfirmationDialogManager instance = ConfirmationDialogManager.instance;
                if (instance == null) {
                    instance = new ConfirmationDialogManager();
                    ConfirmationDialogManager.instance = instance;
                }
                // Only dismisses the dialog. Nothing is deleted on this path.
                instance.dismissDialog();
                break;
            }
        }
    }
}
