/*
 * Opens the screen chosen by a main-screen button item, run as a no-argument callback from the
 * main activity. The item's id selects the target activity: 2 conversation, 3 translation, 4
 * dictionary, 5 history.
 */
package app.handlers;

import android.content.Intent;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DictionaryActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiConversationActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiHistoryActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiMainActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

import java.util.Objects;

import app.translation.ButtonItem;

public final class NavigateToActivityAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final DigiMainActivityDigital activity;
    public final ButtonItem target;

    public NavigateToActivityAction(DigiMainActivityDigital this$0, ButtonItem item) {
        super(0);
        this.activity = this$0;
        this.target = item;
    }

    @Override
    public final kotlin.Unit invoke() {
        DigiMainActivityDigital this$0 = this.activity;
        // The id is read when the callback runs, not when it was built.
        int action = this.target.id;
        Objects.requireNonNull(this$0);
        // Ids outside 2 to 5 start nothing; for example, id 1 or 6 fails every test and reaches
        // the return.
        if (action == 2) {
            this$0.startActivity(new Intent(this$0, DigiConversationActivityDigital.class));
        } else if (action != 3) {
            if (action == 4) {
                this$0.startActivity(new Intent(this$0, DictionaryActivityDigital.class));
            } else if (action == 5) {
                this$0.startActivity(new Intent(this$0, DigiHistoryActivityDigital.class));
            }
        } else {
            this$0.startActivity(new Intent(this$0, DigiTranslationActivityDigital.class));
        }
        return kotlin.Unit.INSTANCE;
    }
}
