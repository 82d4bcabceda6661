/*
 * Share button handler of the translation screen. On every click it reads the current output text,
 * refuses whitespace-only text with a toast, and otherwise sends it as plain text through a system
 * chooser.
 */
package actions;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

/** The translator's output share button: hands the translation to the system share sheet. */
public final class ShareClickListener implements View.OnClickListener {
    public final DigiTranslationActivityDigital activity;
    public final int kind;

    public ShareClickListener(DigiTranslationActivityDigital activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String text = activity.getBinding().tvOutputText.getText().toString();
        // Trimming is used only for this check; the untrimmed text is what gets shared.
        if (text.trim().isEmpty()) {
            Toast.makeText(activity, "No text Found", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows the app picker every time, instead of using a remembered default
        // app.
        activity.startActivity(Intent.createChooser(send, "Share via"));
    }
}
