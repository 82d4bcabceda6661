/*
 * Builds and tracks one app-wide confirmation dialog through static fields. Callers set activity,
 * pass the content view to createDialog, then show and dismiss it through an instance.
 * createDialog sizes the window to 85% of the screen width with a transparent background and makes
 * it non-cancelable, so only code can close it. showDialog and dismissDialog both read the static
 * dialog, so they act on whichever dialog was created last.
 */
package app.handlers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Holds one dialog and its activity in static fields. Callers set activity before createDialog or
 * dismissDialog.
 */
public final class ConfirmationDialogManager {
    @SuppressLint({"StaticFieldLeak"})
    public static ConfirmationDialogManager instance = null;
    /**
     * Replaced by every createDialog call; the previous dialog is no longer referenced here.
     */
    public static Dialog dialog = null;
    @SuppressLint({"StaticFieldLeak"})
    public static Activity activity = null;

    /**
     * Returns null when no activity is set. Otherwise it returns instance, which is also null if
     * never assigned. Each call builds a new dialog and replaces the static reference.
     */
    public static ConfirmationDialogManager createDialog(ConfirmationDialogManager manager, View view) {
        ConfirmationDialogManager dialogManager = null;
        Activity activity2 = activity;
        if (activity2 != null) {
            Dialog dialog2 = new Dialog(activity2);
            dialog = dialog2;
            // The no-title feature has to be requested before setContentView, or Android throws.
            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Dialog dialog3 = dialog;
            if (dialog3 != null) {
                // A null view throws here, after the new dialog is already stored in dialog.
                kotlin.jvm.internal.Intrinsics.checkNotNull(view);
                // The content view is set before any window changes.
                dialog3.setContentView(view);
            }
            Dialog dialog4 = dialog;
            Window window = dialog4 != null ? dialog4.getWindow() : null;
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            Dialog dialog5 = dialog;
            Window window2 = dialog5 != null ? dialog5.getWindow() : null;
            if (window2 != null) {
                window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            Dialog dialog6 = dialog;
            if (dialog6 != null) {
                // Back presses and outside touches cannot close the dialog.
                dialog6.setCancelable(false);
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // widthPixels is the display width in the current orientation.
            activity2.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            Dialog dialog7 = dialog;
            Window window3 = dialog7 != null ? dialog7.getWindow() : null;
            if (window3 != null) {
                // This overrides the full-width layout set above: a 1080 px wide screen gives 1080
                // * 0.85 = 918 px, with height wrapping the content.
                window3.setLayout((int) (((float) width) * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            Dialog dialog8 = dialog;
            Window window4 = dialog8 != null ? dialog8.getWindow() : null;
            if (window4 != null) {
                // This replaces the ColorDrawable background set earlier.
                window4.setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialogManager = instance;
        }
        return dialogManager;
    }

    /**
     * Dismisses only if the activity is known, is not finishing, and the dialog is showing. A null
     * activity means nothing happens.
     */
    public final void dismissDialog() {
        Dialog dialog2 = dialog;
        if (dialog2 != null) {
            boolean finishing = true;
            Activity activity2 = activity;
            // An unknown activity counts as finishing, so nothing is dismissed in that case.
            if (activity2 != null && !activity2.isFinishing()) {
                finishing = false;
            }
            if (!finishing && dialog2.isShowing()) {
                dialog2.dismiss();
            }
        }
    }

    /**
     * Shows the dialog only if it is not already visible. May return null when no dialog has been
     * created.
     */
    public final Dialog showDialog() {
        Dialog dialog2 = dialog;
        if (dialog2 != null && !dialog2.isShowing()) {
            Dialog dialog3 = dialog;
            if (dialog3 != null) {
                dialog3.show();
            }
        }
        // Returns the current dialog whether or not this call showed it.
        return dialog;
    }
}
