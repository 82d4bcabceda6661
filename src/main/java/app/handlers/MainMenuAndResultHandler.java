/*
 * Serves two roles from one class, chosen by the owner passed in. As an activity-result callback
 * with a DigiConversationActivityDigital owner, it applies the target language returned from
 * another screen. As a toolbar menu listener with a DigiMainActivityDigital owner, it launches
 * share, rate, privacy policy and feedback intents. Each callback casts owner to its own activity
 * type, so an instance must only be registered for the role that matches its owner.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import app.translation.TranslationManager;
import viewmodels.ConversationViewModel;

import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.DigiAppConstantsKt;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiConversationActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiMainActivityDigital;


public final class MainMenuAndResultHandler implements ActivityResultCallback, Toolbar.OnMenuItemClickListener {
    /**
     * Typed as Object because its class depends on which callback this instance serves.
     */
    public final Object owner;

    public MainMenuAndResultHandler(Object obj) {
        this.owner = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        String string;
        DigiConversationActivityDigital digiConversationActivityDigital = (DigiConversationActivityDigital) this.owner;
        ActivityResult result = (ActivityResult) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(digiConversationActivityDigital, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
        // Results other than RESULT_OK, such as a cancelled picker, leave the language unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                string = intent.getStringExtra("lnguage_code");
            } else {
                string = null;
            }
            // A missing intent and a missing lnguage_code extra both fall back to en.
            if (string == null) {
                string = "en";
            }
            digiConversationActivityDigital.setTargetLanguageCode(string);
            ConversationViewModel viewModel = digiConversationActivityDigital.getViewModel();
            String value = digiConversationActivityDigital.getTargetLanguageCode();
            viewModel.getClass();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
            TranslationManager repository = viewModel.repository;
            repository.getClass();
            // The code is set on the activity first, then stored in the repository's digiTinyDB
            // under lastSelectedConversationDestLan, and only then is the label refreshed.
            repository.digiTinyDB.putString("lastSelectedConversationDestLan", value);
            // The label shows the localized name of the code just stored, read back through
            // getTargetLanguageCode.
            digiConversationActivityDigital.getBinding().tvOutputLanguageText.setText(digiConversationActivityDigital.getViewModel().localizeLanguageName(digiConversationActivityDigital.getTargetLanguageCode()));
        }
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        DigiMainActivityDigital digiMainActivityDigital = (DigiMainActivityDigital) this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(digiMainActivityDigital, "this$0");
        // Any exception while starting an activity, such as no installed app handling the intent,
        // is swallowed.
        try {
            if (menuItem.getItemId() == R.id.shareNav) {
                // Share the store link through the system chooser (empty subject).
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, "")
                        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + digiMainActivityDigital.getPackageName());
                // createChooser with a null title shows the system chooser for the plain-text
                // share.
                digiMainActivityDigital.startActivity(Intent.createChooser(share, null));
            } else if (menuItem.getItemId() == R.id.rateUsNav) {
                // Opens this package's store entry through a market URI.
                digiMainActivityDigital.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + digiMainActivityDigital.getPackageName())));
            } else if (menuItem.getItemId() == R.id.privacyPolicyNav) {
                digiMainActivityDigital.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/home")));
            } else if (menuItem.getItemId() == R.id.feedbackNav) {
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        .putExtra(Intent.EXTRA_EMAIL, new String[]{DigiAppConstantsKt.getFeedBackEmail()})
                        .putExtra(Intent.EXTRA_SUBJECT, digiMainActivityDigital.getString(R.string.name_setting) + " 1.9");
                // The mail subject is the name_setting string followed by a fixed suffix,
                // addressed to the feedback address from DigiAppConstantsKt.
                digiMainActivityDigital.startActivity(email);
            }
            // Every item, including unknown ones, reports the click as handled.
            return true;
        } catch (Exception unused) {
            return true;
        }
    }
}
