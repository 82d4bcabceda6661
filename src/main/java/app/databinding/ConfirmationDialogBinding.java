/*
 * Finds the message and the two button views once and keeps them in fields, so dialog code can set
 * text and click handlers without repeated lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletor.khmer.keyboard.R;

/**
 * Hand-written view binding of R.layout.confirmation_dialog, the yes/no dialog of the
 * conversation, favourites and history delete-all actions.
 */
public final class ConfirmationDialogBinding {
    public final LinearLayout root;
    public final TextView messageText;
    public final TextView cancelButton;
    public final TextView confirmButton;

    private ConfirmationDialogBinding(LinearLayout root) {
        this.root = root;
        messageText = root.findViewById(R.id.messageText);
        cancelButton = root.findViewById(R.id.cancelButton);
        confirmButton = root.findViewById(R.id.confirmButton);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ConfirmationDialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, because the dialog supplies the window and its size is set by
        // the dialog code.
        return bind(inflater.inflate(R.layout.confirmation_dialog, (ViewGroup) null, false));
    }

    public static ConfirmationDialogBinding bind(View rootView) {
        // The layout's root must be a LinearLayout; any other root type throws ClassCastException
        // here.
        return new ConfirmationDialogBinding((LinearLayout) rootView);
    }
}
