package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.handlers.LoadingDialogManager;
import app.handlers.UnitAction;

import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiFavoriteActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiMainActivityDigital;

import app.keyboard.popup.VoicePopup;

import app.textfield.DropdownMenuIconDelegate;

import app.runtime.Preconditions;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

import java.util.ArrayList;
import java.util.Objects;

import app.data.DeleteAllFavoritesTask;
import app.data.FavoriteRepository;
import app.tasks.TaskRunner;
import app.viewmodel.FavoriteViewModel;

/**
 * Action codes select the target type. 0 is the keyboard service, 1 the favorites activity, 2 the
 * main activity, and anything else a DropdownMenuIconDelegate.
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
                ArrayList arrayList = DigiKeyboardServiceDigital.commonWords;
                Objects.requireNonNull(keyboardService);
                // Only while the voice popup is inactive, recognition is stopped and the popup
                // closed before the emoji popup opens.
                if (!VoicePopup.sActive) {
                    keyboardService.keyboardPopup.closePopup();
                    keyboardService.isListening = false;
                    keyboardService.speechRecognizer.stopListening();
                    keyboardService.recognitionProgressView.d();
                    VoicePopup.sActive = true;
                }
                // The emoji popup is shown whether or not voice input was active.
                keyboardService.showEmojiPopup();
                break;
            }
            case 1: {
                DigiFavoriteActivityDigital activity = (DigiFavoriteActivityDigital) target;
                int flag = DigiFavoriteActivityDigital.DEFAULT_FLAG;
                Preconditions.checkParameterNotNull(activity, "this$0");
                LoadingDialogManager.activity = activity;
                LoadingDialogManager instance = LoadingDialogManager.instance;
                if (instance == null) {
                    instance = new LoadingDialogManager();
                    LoadingDialogManager.instance = instance;
                }
                // This is the confirm path of the delete-all dialog. It closes the dialog and
                // hides the delete-all button, then hands the deletion to TaskRunner.
                instance.dismissDialog();
                activity.getBinding().deleteAllButton.setVisibility(View.GONE);
                FavoriteViewModel viewModel = activity.getViewModel();
                UnitAction unitAction = UnitAction.INSTANCE;
                Objects.requireNonNull(viewModel);
                FavoriteRepository repository = viewModel.repository;
                Objects.requireNonNull(repository);
                TaskRunner.run(repository, new DeleteAllFavoritesTask(repository, unitAction));
                // The toast is shown regardless of the deletion's outcome.
                Toast.makeText(activity, "Delete All Favourite.", Toast.LENGTH_SHORT).show();
                break;
            }
            case 2: {
                DigiMainActivityDigital activity = (DigiMainActivityDigital) target;
                int flag = DigiMainActivityDigital.INITIAL_VALUE;
                Preconditions.checkParameterNotNull(activity, "this$0");
                InAppUpdateManager updateManager = activity.updateManager;
                // updateManager must already be set, or checkNotNull throws.
                Preconditions.checkNotNull(updateManager);
                updateManager.p.a();
                break;
            }
            default: {
                ((DropdownMenuIconDelegate) target).toggleDropdown();
                break;
            }
        }
    }
}
