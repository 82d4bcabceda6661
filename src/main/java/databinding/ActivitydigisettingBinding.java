/*
 * Holds the settings screen's views: five SwitchCompat controls, for autocompletion, key preview,
 * prediction, sound and vibration, each alongside a ConstraintLayout, plus the toolbar and the
 * crdADContainer card. After root, the constructor's parameters run in alphabetical order of field
 * name, and the caller must keep exactly that order. Several neighbours share a type, so passing
 * two of them swapped still compiles but binds the wrong view, for instance a sound switch into
 * the prediction field.
 */
package databinding;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of layout activitydigisetting; DigiSettingActivityDigital looks the views up itself and
 * hands them to this constructor.
 */
public final class ActivitydigisettingBinding {
    public final ConstraintLayout root;
    public final SwitchCompat autocompletionCheckbox;
    public final ConstraintLayout autocompletionLayout;
    public final CardView crdADContainer;
    public final SwitchCompat keyPreviewCheckbox;
    public final ConstraintLayout keyPreviewLayout;
    public final SwitchCompat predictionCheckbox;
    public final ConstraintLayout predictionLayout;
    public final SwitchCompat soundCheckbox;
    public final ConstraintLayout soundLayout;
    public final Toolbar toolbar;
    public final SwitchCompat vibrateCheckbox;
    public final ConstraintLayout vibrateLayout;

    public ActivitydigisettingBinding(ConstraintLayout root, SwitchCompat autocompletionCheckbox,
            ConstraintLayout autocompletionLayout, CardView crdADContainer, SwitchCompat keyPreviewCheckbox,
            ConstraintLayout keyPreviewLayout, SwitchCompat predictionCheckbox, ConstraintLayout predictionLayout,
            SwitchCompat soundCheckbox, ConstraintLayout soundLayout, Toolbar toolbar,
            SwitchCompat vibrateCheckbox, ConstraintLayout vibrateLayout) {
        this.root = root;
        this.autocompletionCheckbox = autocompletionCheckbox;
        this.autocompletionLayout = autocompletionLayout;
        this.crdADContainer = crdADContainer;
        this.keyPreviewCheckbox = keyPreviewCheckbox;
        this.keyPreviewLayout = keyPreviewLayout;
        this.predictionCheckbox = predictionCheckbox;
        this.predictionLayout = predictionLayout;
        this.soundCheckbox = soundCheckbox;
        this.soundLayout = soundLayout;
        this.toolbar = toolbar;
        this.vibrateCheckbox = vibrateCheckbox;
        this.vibrateLayout = vibrateLayout;
    }
}
