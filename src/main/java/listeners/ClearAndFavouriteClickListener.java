/*
 * Handles two buttons of the translator screen, chosen by the kind fixed at construction, and
 * reaches all views through the activity's getBinding. The clear path touches only views. The
 * favourite path reads the activity's current history entry, flips its isFavorite flag, updates
 * the icon with Glide and passes the entry to the view model's repository.
 */
package listeners;

import android.view.View;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.TranslationViewModel;

import com.bumptech.glide.Glide;
import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

/**
 * kind 0 clears the input and hides the result. Any other kind toggles the favorite state.
 */
public final class ClearAndFavouriteClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The source of the binding, the history entry and the view model on every click.
     */
    public final DigiTranslationActivityDigital translationActivity;

    public ClearAndFavouriteClickListener(DigiTranslationActivityDigital activity, int kind) {
        this.kind = kind;
        this.translationActivity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DigiTranslationActivityDigital digiTranslationActivityDigital = this.translationActivity;
                // Throws NullPointerException straight away if the activity is null, before any
                // view is touched.
                Intrinsics.checkNotNullParameter(digiTranslationActivityDigital, "this$0");
                // The translated text is cleared as well as hidden, so stale output is not shown
                // when the layout reappears.
                digiTranslationActivityDigital.getBinding().etInputText.getText().clear();
                digiTranslationActivityDigital.getBinding().tvOutputText.setText((CharSequence) null);
                digiTranslationActivityDigital.getBinding().outputContainer.setVisibility(View.GONE);
                break;
            default:
                DigiTranslationActivityDigital digiTranslationActivityDigital2 = this.translationActivity;
                Intrinsics.checkNotNullParameter(digiTranslationActivityDigital2, "this$0");
                // Read fresh on every click, so the listener always acts on the entry the activity
                // holds at that moment.
                DigiTranslationTable trandigiTable = digiTranslationActivityDigital2.history;
                // With no current history entry, the click does nothing.
                if (trandigiTable != null) {
                    // Starting from false, the else branch loads the filled icon and sets favorite
                    // to true; a second click reverses both.
                    boolean favorite;
                    // The icon is chosen from the state before the flip: a favorite gets the
                    // unfilled icon, and vice versa.
                    if (trandigiTable.isFavorite) {
                        Glide.with(digiTranslationActivityDigital2).load(R.drawable.digiicdigiunfilldigifavoritedigiicon).into(digiTranslationActivityDigital2.getBinding().imgOutputFavButton);
                        favorite = false;
                    } else {
                        Glide.with(digiTranslationActivityDigital2).load(R.drawable.digiicdigifilldigifavroitedigiicon).into(digiTranslationActivityDigital2.getBinding().imgOutputFavButton);
                        favorite = true;
                    }
                    // The new flag is stored on the same object and then written through the
                    // repository, so the UI and the database agree.
                    trandigiTable.isFavorite = favorite;
                    TranslationViewModel viewModel = digiTranslationActivityDigital2.getViewModel();
                    viewModel.getClass();
                    viewModel.repository.toggleFavourite(trandigiTable);
                }
                break;
        }
    }
}
