/*
 * Binding for the keyboard setup layout with four required views: the two step images, the step
 * text and the terms text. bind fetches them one after another with ViewBindings.findChildViewById
 * and nests each check inside the previous one, so the binding is built only when all four exist.
 * inflate inflates the layout without a parent and hands the result to bind.
 */
package com.solletor.khmer.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.solletor.khmer.keyboard.R;

/** Binding of layout activitydigisetdigikeyboard (keyboard setup screen). */
public final class ActivitydigisetdigikeyboardBinding {
    public final LinearLayout root;
    public final ImageView imgEnableKeyboard;
    public final ImageView imgSelectKeyboard;
    public final TextView stepText;
    public final TextView tvTermsAndCondition;

    private ActivitydigisetdigikeyboardBinding(LinearLayout root, ImageView imgEnableKeyboard,
            ImageView imgSelectKeyboard, TextView stepText, TextView tvTermsAndCondition) {
        this.root = root;
        this.imgEnableKeyboard = imgEnableKeyboard;
        this.imgSelectKeyboard = imgSelectKeyboard;
        this.stepText = stepText;
        this.tvTermsAndCondition = tvTermsAndCondition;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivitydigisetdigikeyboardBinding inflate(LayoutInflater inflater) {
        // Passing null as parent with attachToRoot false returns the unattached root for the
        // caller to place.
        return bind(inflater.inflate(R.layout.activitydigisetdigikeyboard, null, false));
    }

    public static ActivitydigisetdigikeyboardBinding bind(View view) {
        // id follows the lookup in progress. If imgSelectKeyboard is missing, stepText is never
        // tried, and the thrown message names imgSelectKeyboard.
        int id = R.id.imgEnableKeyboard;
        ImageView imgEnableKeyboard = ViewBindings.findChildViewById(view, id);
        if (imgEnableKeyboard != null) {
            id = R.id.imgSelectKeyboard;
            ImageView imgSelectKeyboard = ViewBindings.findChildViewById(view, id);
            if (imgSelectKeyboard != null) {
                id = R.id.stepText;
                TextView stepText = ViewBindings.findChildViewById(view, id);
                if (stepText != null) {
                    id = R.id.tvTermsAndCondition;
                    TextView tvTermsAndCondition = ViewBindings.findChildViewById(view, id);
                    if (tvTermsAndCondition != null) {
                        // The root is cast without a check, so a layout whose root is not a
                        // LinearLayout throws ClassCastException here even after every child was
                        // found.
                        return new ActivitydigisetdigikeyboardBinding((LinearLayout) view, imgEnableKeyboard,
                                imgSelectKeyboard, stepText, tvTermsAndCondition);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
