/*
 * A Kotlin no-argument function object for the history screen. It hides the clear-history button,
 * then hands a HistoryRepositoryTask to Anko's doAsync on the view model's TranslationManager,
 * which deletes every stored translation on a background thread.
 */
package app.handlers;

import android.view.View;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiHistoryActivityDigital;

import java.util.Objects;

import app.repository.HistoryRepositoryTask;
import app.translation.TranslationManager;
import app.viewmodel.HistoryViewModel;

/**
 * Hides the clear-history button, then starts a history task whose callback does nothing.
 */
public final class ClearHistoryAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DigiHistoryActivityDigital activity;

    public ClearHistoryAction(DigiHistoryActivityDigital this$0) {
        super(0);
        this.activity = this$0;
    }

    @Override
    public final Object invoke() {
        DigiHistoryActivityDigital this$0 = this.activity;
        // The button is hidden before the task starts.
        this$0.getBinding().clearHistoryButton.setVisibility(View.GONE);
        HistoryViewModel viewModel = this.activity.getViewModel();
        EmptyAction callback = EmptyAction.instance;
        // If the view model or its translationManager is null, requireNonNull throws after the
        // button is already hidden, and nothing is deleted.
        Objects.requireNonNull(viewModel);
        TranslationManager manager = viewModel.translationManager;
        Objects.requireNonNull(manager);
        // EmptyAction is passed, so no follow-up runs here when the task finishes.
        org.jetbrains.anko.AsyncKt.doAsync(manager, new HistoryRepositoryTask(manager, callback));
        // Unit is returned to satisfy Function0.
        return kotlin.Unit.INSTANCE;
    }
}
