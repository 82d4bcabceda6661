/*
 * Handles clicks for four screens from one listener class. The kind value chosen at construction
 * selects the action and the activity type that owner is cast to. Kinds 0 and 1 dismiss the shared
 * confirmation dialog and clear data in the background through the screen's repository. Kind 2
 * checks the microphone permission before opening input method settings, and any other kind
 * translates the typed text. The owner must be the activity that matches the kind, or the cast
 * throws ClassCastException.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.translation.TranslationManager;
import app.util.PermissionRequester;
import app.repository.ConversationRepositoryTask;
import app.repository.HistoryRepositoryTask;
import app.viewmodel.HistoryViewModel;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.AsyncKt;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiConversationActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiHistoryActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 is conversation, 1 is history, 2 is keyboard setup and
     * anything else is translation. Nothing checks it against the owner's actual type.
     */
    public final int kind;
    public final AppCompatActivity owner;

    public ButtonClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DigiConversationActivityDigital digiConversationActivityDigital = (DigiConversationActivityDigital) this.owner;
                Intrinsics.checkNotNullParameter(digiConversationActivityDigital, "this$0");
                // The dialog manager reads its activity from a static field, so that field is set
                // before the singleton is fetched. The singleton is created lazily on the first
                // click and reused on later clicks.
                ConfirmationDialogManager.activity = digiConversationActivityDigital;
                ConfirmationDialogManager dialogManager = ConfirmationDialogManager.instance;
                if (dialogManager == null) {
                    dialogManager = new ConfirmationDialogManager();
                    ConfirmationDialogManager.instance = dialogManager;
                }
                // Closes the dialog first. The repository work below runs on its own and does not
                // wait on the dialog.
                dialogManager.dismissDialog();
                TranslationManager repository = digiConversationActivityDigital.getViewModel().repository;
                repository.getClass();
                // Anko's doAsync runs ConversationRepositoryTask off the main thread. The null
                // second argument passes no exception handler.
                AsyncKt.doAsync(repository, null, new ConversationRepositoryTask(repository));
                break;
            case 1:
                DigiHistoryActivityDigital digiHistoryActivityDigital = (DigiHistoryActivityDigital) this.owner;
                Intrinsics.checkNotNullParameter(digiHistoryActivityDigital, "this$0");
                ConfirmationDialogManager.activity = digiHistoryActivityDigital;
                ConfirmationDialogManager dialogManager2 = ConfirmationDialogManager.instance;
                if (dialogManager2 == null) {
                    dialogManager2 = new ConfirmationDialogManager();
                    ConfirmationDialogManager.instance = dialogManager2;
                }
                dialogManager2.dismissDialog();
                HistoryViewModel viewModel = digiHistoryActivityDigital.getViewModel();
                // Unlike case 0, the history task also gets a ClearHistoryAction bound to the
                // history activity, so the task has a screen-side action to run.
                ClearHistoryAction clearHistoryAction = new ClearHistoryAction(digiHistoryActivityDigital);
                viewModel.getClass();
                TranslationManager historyRepository = viewModel.repository;
                historyRepository.getClass();
                AsyncKt.doAsync(historyRepository, null, new HistoryRepositoryTask(historyRepository, clearHistoryAction));
                break;
            case 2:
                DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital = (DigiSetKeyboardActivityDigital) this.owner;
                Intrinsics.checkNotNullParameter(digiSetKeyboardActivityDigital, "this$0");
                // With RECORD_AUDIO already granted, the settings open at once. Otherwise
                // PermissionRequester asks for it, and the granted or denied action decides what
                // happens next.
                if (utils.PermissionUtils.hasPermission(digiSetKeyboardActivityDigital, "android.permission.RECORD_AUDIO")) {
                    digiSetKeyboardActivityDigital.openInputMethodSettings();
                } else {
                    PermissionRequester.requestPermissions(digiSetKeyboardActivityDigital, digiSetKeyboardActivityDigital, new EnableKeyboardGrantedAction(digiSetKeyboardActivityDigital), new EnableKeyboardDeniedAction(digiSetKeyboardActivityDigital), "android.permission.RECORD_AUDIO");
                }
                break;
            default:
                DigiTranslationActivityDigital digiTranslationActivityDigital = (DigiTranslationActivityDigital) this.owner;
                Intrinsics.checkNotNullParameter(digiTranslationActivityDigital, "this$0");
                CharSequence text = digiTranslationActivityDigital.getBinding().etInputText.getText();
                // Null and empty text both show a toast and stop. Whitespace-only text is not
                // empty, so it is still sent to translate.
                if (text == null || text.length() == 0) {
                    Toast.makeText(digiTranslationActivityDigital, "Enter text first", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    String code = digiTranslationActivityDigital.sourceLanguageCode;
                    Intrinsics.checkNotNullParameter(code, "code");
                    // The repository turns the activity's stored source language code into the
                    // language argument. The input text is read again from the field rather than
                    // taken from text.
                    digiTranslationActivityDigital.getViewModel().translate(digiTranslationActivityDigital.getViewModel().repository.languageForCode(code), digiTranslationActivityDigital.getBinding().etInputText.getText().toString());
                    break;
                }
        }
    }
}
