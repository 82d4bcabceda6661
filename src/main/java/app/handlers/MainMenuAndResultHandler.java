package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import app.repository.AppRepository;
import app.viewmodels.ConversationViewModel;

import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.DigiAppConstantsKt;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiConversationActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiMainActivityDigital;

import java.io.File;
import java.util.Objects;

/**
 * owner's type depends on the callback in use. Each method casts it to a different class, so an
 * instance serves only one of these roles.
 */
public final class MainMenuAndResultHandler implements ActivityResultCallback, Toolbar.OnMenuItemClickListener, x4.b_2.a_2, b7.a_2, ba.a_2.a_3 {
    public final Object owner;

    public MainMenuAndResultHandler(Object obj) {
        this.owner = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        String string;
        DigiConversationActivityDigital digiConversationActivityDigital = (DigiConversationActivityDigital) this.owner;
        ActivityResult result = (ActivityResult) obj;
        ec.x.t(digiConversationActivityDigital, "this$0");
        ec.x.t(result, "result");
        // -1 is RESULT_OK. A cancelled result leaves the destination language unchanged.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                // The key must match the sender's spelling exactly. A missing extra falls back to
                // "en".
                string = intent.getStringExtra("lnguage_code");
            } else {
                string = null;
            }
            if (string == null) {
                string = "en";
            }
            digiConversationActivityDigital.destinationLanguageCode = string;
            ConversationViewModel viewModel = digiConversationActivityDigital.getViewModel();
            String value = digiConversationActivityDigital.destinationLanguageCode;
            viewModel.getClass();
            ec.x.t(value, "value");
            AppRepository repository = viewModel.repository;
            repository.getClass();
            // The code is persisted before the label is refreshed.
            repository.digiTinyDB.putString("lastSelectedConversationDestLan", value);
            digiConversationActivityDigital.getBinding().destinationLanguageText.setText(digiConversationActivityDigital.getViewModel().getLanguageName(digiConversationActivityDigital.destinationLanguageCode));
        }
    }

    @Override // x4.b_2.a_2
    public final Object e() {
        return ((w4.d_2) this.owner).s();
    }

    @Override // b7.a_2
    public final Object f(b7.i_2 task) {
        // A null owner throws here, before the task is inspected.
        Objects.requireNonNull((g9.h0_2) this.owner);
        // On success the report file is deleted. A failed delete is only logged and the result is
        // still TRUE. Returning FALSE marks a report that was not enqueued.
        if (task.n()) {
            g9.y_2 report = (g9.y_2) task.j();
            ab.d_2 logger = ab.d_2.p;
            logger.e("Crashlytics report successfully enqueued to DataTransport: " + report.c());
            File reportFile = report.b();
            if (reportFile.delete()) {
                logger.e("Deleted report file: " + reportFile.getPath());
            } else {
                logger.o("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            return Boolean.TRUE;
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i());
        return Boolean.FALSE;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        DigiMainActivityDigital digiMainActivityDigital = (DigiMainActivityDigital) this.owner;
        ec.x.t(digiMainActivityDigital, "this$0");
        try {
            if (menuItem.getItemId() == R.id.shareNav) {
                ab.c_2.N(digiMainActivityDigital, "https://play.google.com/store/apps/details?id=" + digiMainActivityDigital.getPackageName(), "");
            } else if (menuItem.getItemId() == R.id.rateUsNav) {
                ab.c_2.q(digiMainActivityDigital, "market://details?id=" + digiMainActivityDigital.getPackageName());
            } else if (menuItem.getItemId() == R.id.privacyPolicyNav) {
                ab.c_2.q(digiMainActivityDigital, "https://policy.example/home");
            } else if (menuItem.getItemId() == R.id.feedbackNav) {
                ab.c_2.s(digiMainActivityDigital, DigiAppConstantsKt.getFeedbackEmail(), digiMainActivityDigital.getString(R.string.name_setting) + " 1.9");
            }
            return true;
        } catch (Exception unused) {
            return true;
        }
    }

    @Override // ba.a_2.a_3
    public final void h(ba.b_2 provider) {
        ((q9.a_2) this.owner).a.set((z8.a_2) provider.get());
    }
}
