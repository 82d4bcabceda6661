/*
 * Launches the keyboard setup screen, DigiSetKeyboardActivityDigital, from the theme activity as a
 * coroutine body that never suspends. A caller builds one from the activity, either through the
 * constructor or through create, and runs it through invoke(scope, continuation). invoke makes a
 * new instance bound to that continuation and runs invokeSuspend with Unit straight away. The only
 * state is the activity reference, which serves both as the Context of the Intent and as the
 * caller of startActivity.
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
 * Opens keyboard setup whenever the keyboard is not enabled. It is launched on the main
 * dispatcher.
 */
@DebugMetadata(c = "com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiThemeActivityDigital$onWindowFocusChanged$1$2", f = "DigiThemeActivityDigital.kt", l = {}, m = "invokeSuspend")
public final class OpenSetupWhenNotEnabled extends SuspendLambda implements Function2<Object, Object, Object> {
    // The activity that supplies the Context and starts setup; it is final and is passed on to
    // every instance that create or invoke makes.
    public final DigiThemeActivityDigital activity;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Returns a new instance rather than this one, so each launch carries its own
        // continuation; the obj argument is not used.
        return (Continuation<Unit>) (Continuation) new OpenSetupWhenNotEnabled(this.activity, (Continuation) continuation);
    }

    public OpenSetupWhenNotEnabled(DigiThemeActivityDigital digiThemeActivityDigital, Continuation<? super OpenSetupWhenNotEnabled> continuation) {
        // Arity 2 matches Function2, since the body is called with a scope and a continuation.
        super(2, (Continuation) continuation);
        this.activity = digiThemeActivityDigital;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        // A fresh instance is made for each call. With no suspension point, the body finishes
        // before invoke returns.
        OpenSetupWhenNotEnabled task = new OpenSetupWhenNotEnabled(this.activity, continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown here, so no Intent is built and no activity is
        // started.
        ResultKt.throwOnFailure(obj);
        Context contextIntentFor = this.activity;
        Intent intent = new Intent(contextIntentFor, DigiSetKeyboardActivityDigital.class);
        // NEW_TASK together with CLEAR_TASK clears the current task first. Back from setup
        // therefore does not return to the theme screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        contextIntentFor.startActivity(intent);
        return Unit.INSTANCE;
    }
}
