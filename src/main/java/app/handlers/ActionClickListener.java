/*
 * Routes a click to one of three activity actions, chosen by the index fixed at construction.
 * Index 0 points the shared ConfirmationDialogManager at the main activity and calls dismissDialog
 * on it. Index 1 and every other index first check the record-audio permission. When it is
 * missing, they ask for it through PermissionRequester with granted and denied callbacks; when it
 * is already granted, they go straight on. The host must be the activity type that matches its
 * index, since each branch casts it.
 */
package app.handlers;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiMainActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

import app.util.PermissionRequester;
import app.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or any other value for the default.
     */
    public final int index;
    public final AppCompatActivity host;

    public ActionClickListener(AppCompatActivity host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                // Throws ClassCastException if the host is not the main activity; the same holds
                // for each later cast.
                DigiMainActivityDigital this$0 = (DigiMainActivityDigital) this.host;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The activity is stored before the instance is fetched or created, so the manager
                // is tied to this click's host before dismissDialog runs.
                ConfirmationDialogManager.activity = this$0;
                ConfirmationDialogManager manager = ConfirmationDialogManager.instance;
                if (manager == null) {
                    manager = new ConfirmationDialogManager();
                    ConfirmationDialogManager.instance = manager;
                }
                manager.dismissDialog();
                return;
            }
            case 1: {
                DigiSetKeyboardActivityDigital setKeyboardActivity = (DigiSetKeyboardActivityDigital) this.host;
                Intrinsics.checkNotNullParameter(setKeyboardActivity, "this$0");
                // When permission is missing, checkKeyboardSelection is left to the granted
                // callback instead of running here.
                if (ContextCompat.checkSelfPermission(setKeyboardActivity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    PermissionRequester.requestPermissions(setKeyboardActivity, setKeyboardActivity, new SelectKeyboardGrantedAction(setKeyboardActivity), new SelectKeyboardDeniedAction(setKeyboardActivity), "android.permission.RECORD_AUDIO");
                    return;
                } else {
                    setKeyboardActivity.checkKeyboardSelection();
                    return;
                }
            }
            default: {
                DigiTranslationActivityDigital translationActivity = (DigiTranslationActivityDigital) this.host;
                Intrinsics.checkNotNullParameter(translationActivity, "this$0");
                // Hiding the keyboard and stopping speech come before the permission check, so
                // both happen whether or not the request is shown.
                AppUtils.hideKeyboard(translationActivity);
                translationActivity.getViewModel().translator.stopSpeech();
                if (ContextCompat.checkSelfPermission(translationActivity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    PermissionRequester.requestPermissions(translationActivity, translationActivity, new VoicePermissionGrantedAction(translationActivity), new VoicePermissionDeniedAction(translationActivity), "android.permission.RECORD_AUDIO");
                    return;
                } else {
                    translationActivity.startSpeechRecognition();
                    return;
                }
            }
        }
    }
}
