/*
 * Adapts an OnSuccessListener to OnCompleteListener. Only successful tasks are passed on, as a
 * CallbackRunnable of kind 2 run on the given executor; failed tasks are ignored.
 */
package app.tasks;

import java.util.concurrent.Executor;

import api.CallbackRunnable;

public final class SuccessListenerWrapper<ResultT> implements OnCompleteListener<ResultT> {
    public final Object lock = new Object();
    public final Executor executor;
    public final OnSuccessListener<? super ResultT> listener;

    public SuccessListenerWrapper(Executor executor, OnSuccessListener<? super ResultT> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            synchronized (lock) {
                // A null listener is skipped without touching the executor.
                if (listener == null) return;
            }
            executor.execute(new CallbackRunnable(this, task, 2));
        }
    }

}
