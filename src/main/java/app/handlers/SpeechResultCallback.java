/*
 * Turns a finished speech-recognition activity result into a conversation translation. On
 * RESULT_OK it takes the first recognised phrase, works out the direction from kind, and launches
 * conversationSpeechTask on the main dispatcher with the activity as coroutine scope. An empty or
 * missing phrase list shows the not_supported message instead.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiConversationActivityDigital;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The conversation screen's speech-recognition result. target is the DigiConversationActivityDigital;
 * kind is the side that spoke: TARGET_SPEECH translates the phrase from the target language to the
 * source language, any other kind from source to target.
 */
public final class SpeechResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    @Override
    public final void onActivityResult(ActivityResult result) {
        // target must be a DigiConversationActivityDigital; any other object throws
        // ClassCastException on every result.
        DigiConversationActivityDigital this$0 = (DigiConversationActivityDigital) this.target;
        ActivityResult res = (ActivityResult) result;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(res, "result");
        // Only a RESULT_OK result is handled; any other value is silently ignored.
        if (res.getResultCode() == Activity.RESULT_OK) {
            Intent data = res.getData();
            // A RESULT_OK result with no data Intent throws here.
            Intrinsics.checkNotNull(data);
            // This key is RecognizerIntent's standard results extra.
            ArrayList<String> spoken = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            // Only the first recognised phrase is used. A missing or empty result list gets a long
            // toast and no task.
            if (spoken != null && !spoken.isEmpty() && spoken.size() > 0) {
                String recognized = spoken.get(0);
                // Example: kind TARGET_SPEECH gives false, meaning target to source; any other
                // kind gives true.
                boolean isSrcToDest = this.kind != DigiConversationActivityDigital.TARGET_SPEECH;
                // The activity itself is the CoroutineScope here, so the task runs within the
                // activity's scope on the main thread.
                BuildersKt.launch(this$0, Dispatchers.getMain(), CoroutineStart.DEFAULT, ConvertAndStoreStringCoroutineKt.conversationSpeechTask(isSrcToDest, recognized, this$0));
            } else {
                Toast.makeText(this$0, this$0.getString(R.string.not_supported), Toast.LENGTH_LONG).show();
            }
        }
    }

    public SpeechResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
