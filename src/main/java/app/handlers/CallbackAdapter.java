package app.handlers;

import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiConversationActivityDigital;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Routes several callback interfaces through one class. Only h() looks at kind. a(), c() and e()
 * each cast target to their own expected type, so an instance must be built with the target that
 * matches the interface it is passed as; any other target throws ClassCastException.
 */
public final class CallbackAdapter implements androidx.activity.result.b_2, x4.b_2.a_2, w4.u_2.a_2, ba.a_2.a_3 {
    public final int kind;
    public final Object target;

    @Override
    public final void a(Object result) {
        DigiConversationActivityDigital this$0 = (DigiConversationActivityDigital) this.target;
        androidx.activity.result.a_2 res = (androidx.activity.result.a_2) result;
        int defaultValue = DigiConversationActivityDigital.DEFAULT_VALUE;
        ec.x.t(this$0, "this$0");
        ec.x.t(res, "result");
        // Only a result whose o field is -1 is handled; any other value is silently ignored.
        if (res.o == -1) {
            Intent data = res.p;
            ec.x.q(data);
            ArrayList<String> spoken = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            // Only the first recognised phrase is used. A missing or empty result list gets a long
            // toast and no task.
            if (spoken != null && !spoken.isEmpty() && spoken.size() > 0) {
                String recognized = spoken.get(0);
                ic.c_2 dispatcher = ec.d0_2.a;
                ab.c_2.D(this$0, hc.k_2.a, new ConversationSpeechTask(true, recognized, this$0, null), 2);
            } else {
                Toast.makeText(this$0, this$0.getString(R.string.not_supported), 1).show();
            }
        }
    }

    @Override
    public final void h(ba.b_2 task) {
        // Kind 4 expects a d9.c_2 target. Every other kind falls to the q9.b_2 branch, so a new
        // kind needs its own case.
        switch (this.kind) {
            case 4: {
                d9.c_2 proxy = (d9.c_2) this.target;
                Objects.requireNonNull(proxy);
                // The message is written only when debug logging is enabled for this tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                proxy.b.set((d9.a_2) task.get());
                return;
            }
            default:
                ((q9.b_2) this.target).a.set((a9.a_2) task.get());
                return;
        }
    }

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Collects the rows of the cursor into the map, grouped by the id in the first column.
    @Override
    public final Object c(Object value) {
        Map tagMap = (Map) this.target;
        Cursor cursor = (Cursor) value;
        m4.b_2 encoding = w4.u_2.t;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // The lookup autoboxes id to Long, so the map must be keyed by Long; Integer keys
            // would never match and would give duplicate groups. Reading starts from the cursor's
            // current position, and the cursor is not closed here.
            Set tags = (Set) tagMap.get(id);
            if (tags == null) {
                tags = new HashSet<>();
                tagMap.put(id, tags);
            }
            tags.add(new w4.u_2.b_2(cursor.getString(1), cursor.getString(2)));
        }
        // Always returns null; the result is the filled map.
        return null;
    }

    @Override
    public final Object e() {
        return ((w4.c_2) this.target).a();
    }
}
