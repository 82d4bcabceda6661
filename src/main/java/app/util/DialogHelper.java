/*
 * Builds a non-cancelable, title-less dialog around a given view, using the Activity held in the
 * static activity field, and sizes it to 70% of the screen width. The dialog is stored in the
 * static dialog field; this method creates it but does not show it. Nothing is built when activity
 * is null.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

public final class DialogHelper {
    /**
     * Replaced on each showCenteredDialog call and holds the dialog built last.
     */
    public static Dialog dialog;
    @SuppressLint("StaticFieldLeak")
    public static Activity activity;
    @SuppressLint("StaticFieldLeak")
    public static DialogHelper instance;

    public final DialogHelper showCenteredDialog(View view) {
        final Activity activity = DialogHelper.activity;
        if (activity != null) {
            dialog = new Dialog(activity);
            // The title feature must be turned off before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog != null) {
                // A null view fails here with NullPointerException.
                Intrinsics.checkNotNull(view);
                dialog.setContentView(view);
            }
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // This full-width layout is replaced further down, once the screen width is
                    // known.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            if (dialog != null) {
                // The dialog is not dismissed by back presses or by touches outside it.
                dialog.setCancelable(false);
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Reads the default display's width in pixels; for example, 1080 px gives a dialog
            // width of (int)(1080 * 0.7f) = 756 px.
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout((int) (widthPixels * 0.7f), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Sets the transparent background a second time, now from the platform color
                    // resource; the visible result matches the ColorDrawable set above.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
            }
            return instance;
        }
        return null;
    }
}
