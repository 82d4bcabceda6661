/*
 * Binding for the exit confirmation layout with a yes and a no button. It has no inflate method,
 * so the caller inflates the layout and passes its root to bind. bind requires both buttons and
 * throws NullPointerException naming the first one missing.
 */
package com.solletor.khmer.keyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.solletor.khmer.keyboard.R;

/** Binding of layout exit_dialog (the main menu's exit confirmation). */
public final class ExitDialogBinding {
    public final LinearLayout root;
    public final Button btnYes;
    public final Button btnNo;

    private ExitDialogBinding(LinearLayout root, Button btnYes, Button btnNo) {
        this.root = root;
        this.btnYes = btnYes;
        this.btnNo = btnNo;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ExitDialogBinding bind(View view) {
        // If btnYes is missing, the btnNo lookup is skipped and the message names btnYes.
        int id = R.id.btnYes;
        Button btnYes = ViewBindings.findChildViewById(view, id);
        if (btnYes != null) {
            id = R.id.btnNo;
            Button btnNo = ViewBindings.findChildViewById(view, id);
            if (btnNo != null) {
                return new ExitDialogBinding((LinearLayout) view, btnYes, btnNo);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
