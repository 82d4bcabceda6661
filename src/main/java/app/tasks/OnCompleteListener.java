/*
 * Callback told when a task completes, successful or not.
 */
package app.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task task);
}
