/*
 * Provides a shared, stateless dialog button listener: any button given DISMISS_LISTENER closes
 * its dialog, whatever button index is clicked.
 */
package app.handlers;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener DISMISS_LISTENER = new DialogDismissListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
