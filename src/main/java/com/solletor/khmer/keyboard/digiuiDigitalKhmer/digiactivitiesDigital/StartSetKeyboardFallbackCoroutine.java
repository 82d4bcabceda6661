/*
 * Opens the keyboard setup screen in a task of its own when the focus check in
 * DigiFavoriteActivityDigital finds the keyboard not enabled. That check launches it on the main
 * dispatcher without also checking selection. Its body runs once with no suspension points and
 * starts the same setup intent as StartSetKeyboardCoroutine, using the activity it holds.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital;

import android.content.Context;
import android.content.Intent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that DigiFavoriteActivityDigital launches for the not-enabled case.
 */
@DebugMetadata(
        c = "com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiFavoriteActivityDigital$onWindowFocusChanged$1$2",
        f = "DigiFavoriteActivityDigital.kt",
        l = {},
        m = "invokeSuspend"
)
public final class StartSetKeyboardFallbackCoroutine
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    // Context for the intent and the object whose startActivity is called.
    public final DigiFavoriteActivityDigital activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return invoke((CoroutineScope) p1, (Continuation) p2);
    }

    // Copies the activity into a new instance and runs the body at once; the scope passed in is
    // unused.
    public final Object invoke(CoroutineScope scope, Continuation completion) {
        StartSetKeyboardFallbackCoroutine coroutine = new StartSetKeyboardFallbackCoroutine(this.activity, completion);
        Unit unit = Unit.INSTANCE;

        coroutine.invokeSuspend(unit);
        return unit;
    }

    // Launch calls this to build the instance that runs; the value argument, the scope, is
    // dropped.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        StartSetKeyboardFallbackCoroutine coroutine = new StartSetKeyboardFallbackCoroutine(this.activity, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    // Fails fast on a failed resume result, then starts the setup intent and finishes with Unit.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        StartSetKeyboardFallbackCoroutine coroutine = this;
        Intent intent = new Intent((Context) coroutine.activity, DigiSetKeyboardActivityDigital.class);
        // NEW_TASK, CLEAR_TASK and CLEAR_TOP together leave the
        // setup screen as the only activity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        coroutine.activity.startActivity(intent);
        return Unit.INSTANCE;
    }

    // Arity 2 matches the (scope, continuation) shape of invoke().
    public StartSetKeyboardFallbackCoroutine(DigiFavoriteActivityDigital activity, Continuation<? super StartSetKeyboardFallbackCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

}
