/*
 * Posts each command to a handler on the main looper, so it runs later on the main thread and
 * never inline.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    public final void execute(Runnable command) {
        this.handler.post(command);
    }
}
