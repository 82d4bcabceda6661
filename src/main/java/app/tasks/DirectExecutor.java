/*
 * Runs each command immediately on the calling thread, so its exceptions reach the caller.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public DirectExecutor() {
    }

    public final void execute(Runnable command) {
        command.run();
    }
}
