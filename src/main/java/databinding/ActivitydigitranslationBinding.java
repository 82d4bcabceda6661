/*
 * Holds the translator screen's views as final fields set once by the constructor: the input
 * EditText, the language labels, the output container with its copy, favourite, share and speak
 * buttons, and the progress bar. ClearAndFavouriteClickListener reaches them through the
 * activity's getBinding, where it empties etInputText and tvOutputText, hides outputContainer and
 * swaps the image in imgOutputFavButton.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Hand-written view binding of R.layout.activitydigitranslation (the translator screen). */
public final class ActivitydigitranslationBinding {
    public final ConstraintLayout rootView;
    public final ImageView btnDelete;
    public final CardView clMicButton;
    public final CardView clSpeakButton;
    public final ImageView clSwapButton;
    public final CardView clSwapButtonCrd;
    public final CardView crdADContainer;
    /**
     * Cleared in place through getText().clear(), which empties the same Editable instead of
     * setting new text.
     */
    public final EditText etInputText;
    public final ImageView imgClearButton;
    public final ImageView imgOutputCopyButton;
    public final ImageView imgOutputFavButton;
    public final ImageView imgOutputShareButton;
    public final ImageView imgOutputSpeakButton;
    /**
     * Shown or hidden as a whole; the clear action sets it to GONE so all the output buttons
     * disappear with the text.
     */
    public final ConstraintLayout outputContainer;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final TextView tvInputLanguageText;
    public final TextView tvOutputLanguageText;
    public final TextView tvOutputText;
    public final TextView tvTranslateButton;

    /**
     * After rootView, the parameters follow the alphabetical order of the field names. Five
     * ImageViews sit in a row, from imgClearButton to imgOutputSpeakButton, and four TextViews
     * close the list, so two of them passed in swapped order compile and bind the wrong view.
     */
    public ActivitydigitranslationBinding(ConstraintLayout rootView, ImageView btnDelete, CardView clMicButton,
            CardView clSpeakButton, ImageView clSwapButton, CardView clSwapButtonCrd, CardView crdADContainer,
            EditText etInputText, ImageView imgClearButton, ImageView imgOutputCopyButton,
            ImageView imgOutputFavButton, ImageView imgOutputShareButton, ImageView imgOutputSpeakButton,
            ConstraintLayout outputContainer, ProgressBar progressBar, Toolbar toolbar,
            TextView tvInputLanguageText, TextView tvOutputLanguageText, TextView tvOutputText,
            TextView tvTranslateButton) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.clMicButton = clMicButton;
        this.clSpeakButton = clSpeakButton;
        this.clSwapButton = clSwapButton;
        this.clSwapButtonCrd = clSwapButtonCrd;
        this.crdADContainer = crdADContainer;
        this.etInputText = etInputText;
        this.imgClearButton = imgClearButton;
        this.imgOutputCopyButton = imgOutputCopyButton;
        this.imgOutputFavButton = imgOutputFavButton;
        this.imgOutputShareButton = imgOutputShareButton;
        this.imgOutputSpeakButton = imgOutputSpeakButton;
        this.outputContainer = outputContainer;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.tvInputLanguageText = tvInputLanguageText;
        this.tvOutputLanguageText = tvOutputLanguageText;
        this.tvOutputText = tvOutputText;
        this.tvTranslateButton = tvTranslateButton;
    }

    /**
     * Returns rootView, which is the field name here, unlike the root used by the other bindings.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
