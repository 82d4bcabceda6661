/*
 * Fragment that holds named LifecycleCallback objects and forwards each of its lifecycle overrides
 * to all of them. It records the latest step in lifecycleState: B sets 1, L 2, J 3, M 4 and D 5. B
 * keeps its bundle in savedState, which DispatchRunnable kind 0 reads to replay the steps already
 * reached to a callback. Saved state is split per callback: K stores each callback's output under
 * its own key, and B gives each callback back only that sub-bundle.
 */
package api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import collect.CompactMap;

public final class LifecycleFragment extends androidx.fragment.app.m_2 implements LifecycleHost {

    /**
     * The key is also the name of that callback's saved-state sub-bundle. The synchronized wrapper
     * guards single calls such as put and get.
     */
    public final Map<String, LifecycleCallback> callbacks = Collections.synchronizedMap(new CompactMap<>());
    /**
     * Stays 0 until B runs; DispatchRunnable compares it with > 0 and with >= 2 to 5.
     */
    public int lifecycleState = 0;

    static {
        new WeakHashMap<>();
    }

    public Bundle savedState;

    public LifecycleFragment() {
    }

    @Override
    public final void B(Bundle bundle) {
        super.B(bundle);
        lifecycleState = 1;
        savedState = bundle;

        for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
            // With a null bundle each callback receives null, not an empty bundle.
            entry.getValue().c(bundle != null ? bundle.getBundle(entry.getKey()) : null);
        }
    }

    @Override
    public final void D() {
        R = true;
        lifecycleState = 5;
        for (LifecycleCallback callback : callbacks.values()) {
            Objects.requireNonNull(callback);
        }
    }

    @Override
    public final void J() {
        R = true;
        lifecycleState = 3;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.d();
        }
    }

    @Override
    public final void K(Bundle bundle) {
        for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
            Bundle bundle2 = new Bundle();
            // Each callback writes into a fresh bundle, so callbacks cannot overwrite each other's
            // keys.
            entry.getValue().e(bundle2);
            bundle.putBundle(entry.getKey(), bundle2);
        }
    }

    @Override
    public final void L() {
        R = true;
        lifecycleState = 2;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.f();
        }
    }

    @Override
    public final void M() {
        R = true;
        lifecycleState = 4;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.g();
        }
    }

    @Override
    public final Activity getLifecycleActivity() {
        androidx.fragment.app.t_2 fragmentHostCallback = G;
        if (fragmentHostCallback == null) {
            return null;
        }
        // Returns null when G is null; otherwise G's p field is cast and returned as the Activity.
        return (androidx.fragment.app.p_2) fragmentHostCallback.p;
    }

    @Override
    public final void f(String s, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] array) {
        super.f(s, fileDescriptor, printWriter, array);
        for (LifecycleCallback callback : callbacks.values()) {
            Objects.requireNonNull(callback);
        }
    }

    @Override
    public final void z(int requestCode, int resultCode, Intent data) {
        super.z(requestCode, resultCode, data);
        for (LifecycleCallback callback : callbacks.values()) {
            callback.b(requestCode, resultCode, data);
        }
    }
}
