/*
 * Adapts an OnFailureListener to OnCompleteListener. Only unsuccessful tasks are passed on, as a
 * SwitchRunnable of kind 4 run on the given executor.
 */
package app.tasks;

import runnables.SwitchRunnable;

import java.util.concurrent.Executor;

public final class FailureListenerWrapper<ResultT> implements OnCompleteListener<ResultT> {
    public final Object lock = new Object();
    public final Executor executor;
    public final OnFailureListener listener;

    public FailureListenerWrapper(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            synchronized (lock) {
                // A null listener is skipped without touching the executor.
                if (listener == null) return;
            }
            executor.execute(new SwitchRunnable(this, task, 4));
        }
    }

}
