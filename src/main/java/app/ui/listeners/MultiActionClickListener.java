package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.handlers.ConfirmationDialogManager;

import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiFavoriteActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiMainActivityDigital;

import app.keyboard.popup.VoicePopup;

import kotlin.jvm.internal.Intrinsics;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

import java.util.ArrayList;
import java.util.Objects;

import viewmodel.FavouriteViewModel;

/**
 * Action codes select the target type. 0 is the keyboard service, 1 the favorites activity, 2 the
 * main activity; any other does nothing.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public MultiActionClickListener(Object context, int mode) {
        action = mode;
        target = context;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                DigiKeyboardServiceDigital keyboardService = (DigiKeyboardServiceDigital) target;
                Objects.requireNonNull(keyboardService);
                // Only while the voice popup is open, recognition is stopped and the popup
                // closed before the emoji popup opens.
                if (!VoicePopup.sClosed) {
                    keyboardService.keyboardPopup.closePopup();
                    keyboardService.isListening = false;
                    keyboardService.speechRecognizer.stopListening();
                    keyboardService.recognitionProgressView.stop();
                    VoicePopup.sClosed = true;
                }
                // The emoji popup is shown whether or not voice input was active.
                keyboardService.showEmojiPopup();
                break;
            }
            case 1: {
                DigiFavoriteActivityDigital activity = (DigiFavoriteActivityDigital) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ConfirmationDialogManager.activity = activity;
                ConfirmationDialogManager instance = ConfirmationDialogManager.instance;
                if (instance == null) {
                    instance = new ConfirmationDialogManager();
                    ConfirmationDialogManager.instance = instance;
                }
                // This is the confirm path of the delete-all dialog. It closes the dialog and
                // hides the delete-all button, then has the view model delete in the background.
                instance.dismissDialog();
                activity.getBinding().btnDelete.setVisibility(View.GONE);
                FavouriteViewModel viewModel = activity.getViewModel();
                Objects.requireNonNull(viewModel);
                viewModel.deleteAllFavorites();
                // The toast is shown regardless of the deletion's outcome.
                Toast.makeText(activity, "Delete All Favourite.", Toast.LENGTH_SHORT).show();
                break;
            }
            case 2: {
                DigiMainActivityDigital activity = (DigiMainActivityDigital) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                InAppUpdateManager updateManager = activity.updateManager;
                // updateManager must already be set, or checkNotNull throws.
                Intrinsics.checkNotNull(updateManager);
                updateManager.completeUpdate();
                break;
            }
            default: {
                // The other actions belonged to a drop-down field's icon of the Material library,
                // which the app never builds with this listener.
                break;
            }
        }
    }
}
