/*
 * Handles two clicks by index. Index 0 builds a confirmation dialog for deleting history on the
 * history activity. Any other index hides the keyboard and opens the destination-language selector
 * on the translation activity. The dialog path inflates a layout and stores its binding in the
 * activity's dialogView field. It then wires the cancel and confirm buttons to
 * ActivityClickListener and ButtonClickListener with index 1, and hands the root view to the
 * shared ConfirmationDialogManager to show. Each later step reads dialogView back from the
 * activity rather than holding a local, so it depends on that field staying set.
 */
package app.handlers;

import android.view.Gravity;
import android.view.View;

import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiHistoryActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

import app.databinding.ConfirmationDialogBinding;
import app.utils.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryClickListener implements View.OnClickListener {
    public final int index;
    public final AppCompatActivity host;

    public HistoryClickListener(AppCompatActivity host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                DigiHistoryActivityDigital this$0 = (DigiHistoryActivityDigital) this.host;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Every failure inside this block lands in the catch and ends the click without a
                // dialog. That includes the uninitialized-property exceptions thrown below when
                // dialogView is null.
                try {
                    (this$0.dialogView = ConfirmationDialogBinding.bind(this$0.getLayoutInflater().inflate(R.layout.confirmation_dialog, null))).messageText
                            .setText(this$0.getString(R.string.confirmdigideletedigihistory));
                    ConfirmationDialogBinding binding = this$0.dialogView;
                    if (binding != null) {
                        // Start gravity follows the layout direction, so in right-to-left locales
                        // the message aligns to the right.
                        binding.messageText.setGravity(Gravity.START);
                        ConfirmationDialogBinding binding2 = this$0.dialogView;
                        if (binding2 != null) {
                            binding2.cancelButton.setOnClickListener(new ActivityClickListener(this$0, 1));
                            ConfirmationDialogBinding binding3 = this$0.dialogView;
                            if (binding3 != null) {
                                binding3.confirmButton.setOnClickListener(new ButtonClickListener(this$0, 1));
                                // The activity is stored before the instance is fetched or
                                // created, so the manager is tied to this host when createDialog
                                // runs.
                                ConfirmationDialogManager.activity = this$0;
                                ConfirmationDialogManager manager = ConfirmationDialogManager.instance;
                                if (manager == null) {
                                    manager = new ConfirmationDialogManager();
                                    ConfirmationDialogManager.instance = manager;
                                }
                                ConfirmationDialogBinding binding4 = this$0.dialogView;
                                if (binding4 != null) {
                                    // createDialog may return null; then nothing is shown but the
                                    // click still returns normally.
                                    ConfirmationDialogManager created = ConfirmationDialogManager.createDialog(manager, binding4.root);
                                    if (created != null) {
                                        created.showDialog();
                                    }
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                    throw null;
                } catch (Exception e) {
                    return;
                }
            }
            default: {
                DigiTranslationActivityDigital translationActivity = (DigiTranslationActivityDigital) this.host;
                Intrinsics.checkNotNullParameter(translationActivity, "this$0");
                AppUtils.hideKeyboard(translationActivity);
                // Uses the destination pair of request code and language code;
                // TranslateClickListener opens the same selector with the source pair.
                translationActivity.openLanguageSelector(translationActivity.destRequestCode, translationActivity.destLanguageCode);
                return;
            }
        }
    }
}
