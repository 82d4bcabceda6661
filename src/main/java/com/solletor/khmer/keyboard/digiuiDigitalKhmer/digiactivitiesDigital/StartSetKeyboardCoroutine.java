package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital;

import android.content.Context;
import android.content.Intent;

import ec.v_2;

import mb.j_2;

import ob.d_2;

import qb.e;
import qb.h_2;

import ub.p_2;

/**
 * Opens the keyboard setup screen. It runs when the first check passes but the second fails.
 */
@e(
        c = "com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiFavoriteActivityDigital$onWindowFocusChanged$1$1",
        f = "DigiFavoriteActivityDigital.kt",
        l = {},
        m = "invokeSuspend"
)
public final class StartSetKeyboardCoroutine
        extends h_2
        implements p_2 {

    public final DigiFavoriteActivityDigital activity;

    @Override
    public final Object g(Object p1, Object p2) {
        return invoke((v_2) p1, (d_2) p2);
    }

    public final Object invoke(v_2 scope, d_2 completion) {
        // Each invocation builds a fresh instance and runs its body at once. The scope argument is
        // not kept.
        StartSetKeyboardCoroutine coroutine = new StartSetKeyboardCoroutine(this.activity, completion);
        j_2 unit = j_2.a;

        coroutine.l(unit);
        return unit;
    }

    @Override
    public final d_2<j_2> a(Object value, d_2<?> completion) {
        StartSetKeyboardCoroutine coroutine = new StartSetKeyboardCoroutine(this.activity, (d_2) completion);

        return (d_2<j_2>) (d_2) coroutine;
    }

    @Override
    public final Object l(Object result) {
        w.d_2.x(result);
        StartSetKeyboardCoroutine coroutine = this;
        Intent intent = ab.d_2.d((Context) coroutine.activity, DigiSetKeyboardActivityDigital.class, new mb.e[0]);
        // FLAG_ACTIVITY_NEW_TASK, CLEAR_TASK (32768) and CLEAR_TOP (67108864) together leave the
        // setup screen as the only activity in its task.
        intent.addFlags(268435456);
        intent.addFlags(32768);
        intent.addFlags(67108864);
        coroutine.activity.startActivity(intent);
        return j_2.a;
    }

    public StartSetKeyboardCoroutine(DigiFavoriteActivityDigital activity, d_2<? super StartSetKeyboardCoroutine> completion) {
        super(completion);
        this.activity = activity;
    }

}
