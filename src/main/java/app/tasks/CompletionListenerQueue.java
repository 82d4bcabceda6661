/*
 * Holds OnCompleteListener objects in FIFO order and hands a completed task to each one, removing
 * each listener as it is delivered so that none runs twice.
 */
package app.tasks;

import java.util.ArrayDeque;

public final class CompletionListenerQueue<ResultT> {
    public final Object lock = new Object();
    public ArrayDeque listeners;
    public boolean notifying;

    public CompletionListenerQueue() {
    }

    public final void addListener(OnCompleteListener<ResultT> listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(listener);
        }
    }

    public final void notifyListeners(Task<ResultT> completedTask) {
        OnCompleteListener listener;
        synchronized (lock) {
            // Only one drain runs at a time. A nested or concurrent call returns at once, and any
            // listener it added is still picked up by the loop already running.
            if (listeners == null || notifying) {
                return;
            }
            notifying = true;
        }

        while(true) {
            synchronized(lock) {
                // Listeners run outside the lock, so other threads can add listeners while one
                // runs.
                listener = (OnCompleteListener) listeners.poll();
                if (listener == null) {
                    notifying = false;
                    return;
                }
            }

            try {
                listener.onComplete(completedTask);
            } catch (RuntimeException | Error e) {
                // A throwing listener ends this drain; the next call notifies the rest.
                synchronized (lock) {
                    notifying = false;
                }
                throw e;
            }
        }
    }

}
