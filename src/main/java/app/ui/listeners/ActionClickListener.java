/*
 * Runs one of five click behaviours, picked by the action code fixed at construction, after
 * casting the stored target to the type that code expects. The keyboard path opens the splash
 * activity and closes an open voice popup. The favorites and main activity paths build, show or
 * dismiss a confirmation dialog through the static ConfirmationDialogManager, which is created
 * lazily and shared with the other listeners. The splash path hands off to InterstitialAds, and
 * the translation path copies the output text.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import app.callbacks.ActionRunnable;
import app.handlers.ConfirmationDialogManager;
import app.handlers.SplashNavigationLambda;

import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiFavoriteActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiMainActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSplashActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

import app.keyboard.popup.VoicePopup;

import app.ads.InterstitialAds;

import kotlin.jvm.internal.Intrinsics;

import app.utils.AppUtils;

import java.util.ArrayList;

import app.databinding.ConfirmationDialogBinding;

/**
 * Action codes select the target type. 0 is the keyboard service, 1 the favorites activity, 2 the
 * main activity, 3 the splash activity, 4 the translation activity; any other does nothing.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    /**
     * The cast happens only on click, so a target of the wrong type for its code throws
     * ClassCastException then, not at construction.
     */
    public final Object target;

    public ActionClickListener(Object context, int mode) {
        action = mode;
        target = context;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                DigiKeyboardServiceDigital keyboardService = (DigiKeyboardServiceDigital) target;
                // The splash activity is opened before the voice popup is closed. The popup is
                // closed only if it is open.
                keyboardService.openSplashActivity();
                // VoicePopup.sClosed is a static flag that the other listeners also read and
                // write. Setting it to true after the four steps keeps a second click from closing
                // the popup again.
                if (!VoicePopup.sClosed) {
                    keyboardService.keyboardPopup.closePopup();
                    keyboardService.isListening = false;
                    keyboardService.keyboardPopup.dismiss();
                    VoicePopup.sClosed = true;
                }
                break;
            }
            case 1: {
                DigiFavoriteActivityDigital activity = (DigiFavoriteActivityDigital) target;
                // Throws on a null target before any work, because the cast above lets null
                // through.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any exception from inflating, binding or showing the dialog is caught and
                // ignored, including the uninitialized-property throws below. The click then shows
                // nothing.
                try {
                    ConfirmationDialogBinding binding = ConfirmationDialogBinding.bind(activity.getLayoutInflater().inflate(R.layout.confirmation_dialog, null));
                    // Each later step reads the binding back from the activity. If that field is
                    // null, it throws an uninitialized-property exception, which the catch
                    // swallows.
                    activity.dialogView = binding;
                    binding.messageText.setText(activity.getString(R.string.confirmdigideletedigifavorite));
                    ConfirmationDialogBinding dialogView = activity.dialogView;
                    if (dialogView != null) {
                        // The message aligns to the start edge in both layout directions.
                        dialogView.messageText.setGravity(Gravity.START);
                        dialogView = activity.dialogView;
                        if (dialogView != null) {
                            // Cancel gets ServiceFavoriteClickListener code 1, whose default
                            // branch only dismisses the dialog. Confirm gets
                            // MultiActionClickListener code 1, which dismisses it, hides the
                            // delete button and deletes all favorites.
                            dialogView.cancelButton.setOnClickListener(new ServiceFavoriteClickListener(activity, 1));
                            dialogView = activity.dialogView;
                            if (dialogView != null) {
                                dialogView.confirmButton.setOnClickListener(new MultiActionClickListener(activity, 1));
                                // The static activity field is overwritten on every click, so the
                                // most recent caller is the one the shared manager holds.
                                ConfirmationDialogManager.activity = activity;
                                ConfirmationDialogManager instance = ConfirmationDialogManager.instance;
                                if (instance == null) {
                                    instance = new ConfirmationDialogManager();
                                    ConfirmationDialogManager.instance = instance;
                                }
                                dialogView = activity.dialogView;
                                if (dialogView != null) {
                                    // A null result from createDialog means nothing is shown, and
                                    // no error is raised.
                                    ConfirmationDialogManager createDialog = ConfirmationDialogManager.createDialog(instance, dialogView.root);
                                    if (createDialog != null) {
                                        createDialog.showDialog();
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                        throw null;
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 2: {
                DigiMainActivityDigital activity = (DigiMainActivityDigital) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ConfirmationDialogManager.activity = activity;
                ConfirmationDialogManager instance = ConfirmationDialogManager.instance;
                if (instance == null) {
                    instance = new ConfirmationDialogManager();
                    ConfirmationDialogManager.instance = instance;
                }
                // Dismisses the shared dialog first, then posts ActionRunnable code 1 to the main
                // thread to run no sooner than 20 ms later.
                instance.dismissDialog();
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(activity, 1), 20L);
                break;
            }
            case 3: {
                DigiSplashActivityDigital activity = (DigiSplashActivityDigital) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The ad call receives the splash activity and a SplashNavigationLambda for that
                // same activity.
                InterstitialAds.INSTANCE.showInterstitial(activity, new SplashNavigationLambda(activity));
                break;
            }
            case 4: {
                DigiTranslationActivityDigital activity = (DigiTranslationActivityDigital) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The soft keyboard is hidden before the copy.
                AppUtils.hideKeyboard(activity);
                // The output text is read when the click happens, so an empty output is copied as
                // an empty string.
                AppUtils.copyToClipboard(activity, activity.getBinding().tvOutputText.getText().toString(), "Translation result");
                break;
            }
            default: {
                // The other actions belonged to a text field's clear icon of the Material library,
                // which the app never builds with this listener.
                break;
            }
        }
    }
}
