/*
 * One-shot result holder: setResult or setException completes it once, and CompletionListenerQueue
 * then hands the task to every queued listener wrapper. State is read and written under lock,
 * while listeners run outside it. A listener added after completion is delivered during the adding
 * call.
 */
package app.tasks;

import java.util.concurrent.Executor;

import execution.TaskFailureException;

public final class Task<ResultT> {
    public final Object lock = new Object();
    public final CompletionListenerQueue<ResultT> listeners = new CompletionListenerQueue<>();
    public boolean isComplete;
    public ResultT result;
    public Exception exception;

    public Task() {
    }

    public final Task addOnFailureListener(Executor executor, OnFailureListener listener) {
        // The listener is queued before completion is checked, so a task that completes in between
        // is still seen: either the completer's drain or the one below delivers it.
        listeners.addListener(new FailureListenerWrapper<>(executor, listener));
        synchronized (lock) {
            if (!isComplete) return this;
        }
        listeners.notifyListeners(this);
        return this;
    }

    public final Task addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        listeners.addListener(new SuccessListenerWrapper<>(executor, listener));
        synchronized (lock) {
            if (!isComplete) return this;
        }
        listeners.notifyListeners(this);
        return this;
    }

    public final void setException(Exception e) {
        synchronized (lock) {
            // A second completion throws IllegalStateException and leaves the first outcome in
            // place.
            if (isComplete) {
                throw new IllegalStateException("Task is already complete");
            } else {
                isComplete = true;
                exception = e;
            }
        }
        listeners.notifyListeners(this);
    }

    public final void setResult(ResultT result) {
        synchronized (lock) {
            if (isComplete) {
                throw new IllegalStateException("Task is already complete");
            } else {
                isComplete = true;
                this.result = result;
            }
        }
        listeners.notifyListeners(this);
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            // setException(null) therefore counts as success, and getResult then returns null.
            return isComplete && exception == null;
        }
    }

    public final ResultT getResult() {
        synchronized (lock) {
            if (!isComplete) {
                throw new IllegalStateException("Task is not yet complete");
            } else {
                Exception e = this.exception;
                if (e != null) {
                    // A failed task throws its exception wrapped in TaskFailureException instead
                    // of returning a result.
                    throw new TaskFailureException(e);
                } else {
                    return result;
                }
            }
        }
    }
}
