/*
 * Coroutine state machine that suspends for delayMillis and then finishes the activity, written
 * directly against the Kotlin coroutine runtime classes. invoke builds a fresh copy through create
 * and runs it, so every launch starts at label 0. invokeSuspend resumes at the step that label
 * records.
 */
package callbacks;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

/** Coroutine body: waits delayMillis, then closes the activity. */
public final class DelayedActivityTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final long delayMillis;
    private final Activity activity;
    /**
     * Is 0 before the delay and 1 once the delay has been requested. invokeSuspend branches on it
     * each time it is resumed.
     */
    private int label;

    public DelayedActivityTask(long delayMillis, Activity activity, Continuation<? super DelayedActivityTask> completion) {
        super(2, (Continuation<Object>) (Continuation<?>) completion);
        this.delayMillis = delayMillis;
        this.activity = activity;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new DelayedActivityTask(delayMillis, activity, (Continuation<? super DelayedActivityTask>) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((DelayedActivityTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Each branch first rethrows a failure carried in result, so a cancelled or failed delay
        // never reaches activity.finish().
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // label is set before calling delay so that the resume after suspension lands in
                // case 1. If delay returns without suspending, control falls through to finish at
                // once.
                if (DelayKt.delay(delayMillis, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means invokeSuspend ran on an instance that was never started
                // through invoke.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        activity.finish();
        return Unit.INSTANCE;
    }
}
