/*
 * Requests a set of runtime permissions for a FragmentActivity and routes the outcome to the
 * caller's callbacks. requestPermissions packs the names and three callbacks into a
 * PermissionState.Request, then takes the shared PermissionState.mutex. It then either answers at
 * once (empty list, or everything already granted) or hands the request to a PermissionFragment
 * tagged "KotlinPermission". Granted names go one by one to consumer, denials run onDenied and
 * show a toast, and the forever-denied callback opens the app's details settings page. The
 * semaphore is acquired before any checks and released at the end, except on the paths that return
 * after running a new fragment's action.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.solletor.khmer.keyboard.R;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import permission.PermissionDeniedAction;
import permission.PermissionFragment;
import permission.PermissionGrantedAction;
import permission.PermissionRetryAction;
import permission.PermissionRetryRunnable;
import permission.PermissionSettingsAction;
import permission.PermissionState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Semaphore;

public final class PermissionRequester {
    /**
     * context must really be a FragmentActivity; anything else fails the cast below with
     * ClassCastException. activity is used only for the toast text and for launching the settings
     * page.
     */
    public static final void requestPermissions(Activity activity, Context context, Function1<? super String, Unit> consumer, Function0<Unit> onDenied, String... permissionNames) {

        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        FragmentActivity fragmentActivity = (FragmentActivity) context;
        PermissionState.Request request = new PermissionState.Request(fragmentActivity);
        // Copies the varargs array, so later changes by the caller to the original array do not
        // reach the request.
        String[] copiedNames = Arrays.copyOf(permissionNames, permissionNames.length);
        Intrinsics.checkParameterIsNotNull(copiedNames, "permission");
        int length = copiedNames.length;
        // Chooses the list by size: 0 names gives an empty list, 1 gives a single-element list,
        // and more gives a mutable ArrayList. With no names, the request is answered at once
        // further down, with no prompt.
        request.permissions = length != 0 ? length != 1 ? new ArrayList<>(Arrays.asList(copiedNames)) : CollectionsKt.listOf(copiedNames[0]) : CollectionsKt.<String>emptyList();

        final class AcceptedCallback extends Lambda<Unit> implements Function1<Object, Unit> {
            @Override
            public final Unit invoke(Object obj) {
                List<String> permissions = (List) obj;
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                for (String permission : permissions) {
                    // Runs once for each granted permission name, in list order.
                    consumer.invoke(permission);
                }
                return Unit.INSTANCE;
            }

            AcceptedCallback() {
                super(1);
            }
        }
        AcceptedCallback acceptedCallback = new AcceptedCallback();
        request.acceptedCallback = new PermissionGrantedAction(acceptedCallback);

        final class DeniedCallback extends Lambda<Unit> implements Function1<Object, Unit> {
            @Override
            public final Unit invoke(Object obj) {
                List<String> permissions = (List) obj;
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                for (String permission : permissions) {
                    // onDenied runs once per denied name, so three denials call it three times,
                    // followed by a single toast. The loop variable itself is not used.
                    onDenied.invoke();
                }
                // The toast text comes from activity's resources but is displayed through context.
                Toast.makeText(context, activity.getString(R.string.permisson_denied), Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }

            DeniedCallback() {
                super(1);
            }
        }
        DeniedCallback deniedCallback = new DeniedCallback();
        request.deniedCallback = new PermissionDeniedAction(deniedCallback);

        // Opens the app's system settings page.
        final class ForeverDeniedCallback extends Lambda<Unit> implements Function1<Object, Unit> {
            @Override
            public final Unit invoke(Object obj) {
                List<String> permissions = (List) obj;
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                Activity target = activity;
                Intrinsics.checkNotNullParameter(target, "<this>");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", target.getPackageName(), null));
                // Request code 101 is what the activity's onActivityResult receives when the user
                // comes back from the settings page.
                target.startActivityForResult(intent, 101);
                return Unit.INSTANCE;
            }

            ForeverDeniedCallback() {
                super(1);
            }
        }
        ForeverDeniedCallback foreverDeniedCallback = new ForeverDeniedCallback();
        request.foreverDeniedCallback = new PermissionSettingsAction(foreverDeniedCallback);

        Semaphore mutex = PermissionState.mutex;
        try {
            // Blocks until a permit is free. An interrupt is rethrown unchecked through
            // sneakyThrow, so the method declares no checked exception.
            mutex.acquire();
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
        // If the activity is gone or finishing, nothing is requested and no callback runs; the
        // lock is freed either way.
        FragmentActivity hostActivity = request.activityReference.get();
        if (hostActivity != null) {
            if (!hostActivity.isFinishing()) {
                if (!request.permissions.isEmpty()) {
                    Iterator<String> it = request.permissions.iterator();
                    // Example: for [CAMERA granted, RECORD_AUDIO denied], CAMERA passes the
                    // condition and the loop continues; RECORD_AUDIO is denied, so the loop exits
                    // with allGranted still false. If every name is granted, hasNext eventually
                    // fails and allGranted becomes true.
                    boolean allGranted = false;
                    // Stops at the first permission that is not granted.
                    do {
                        if (!it.hasNext()) {
                            allGranted = true;
                            break;
                        }
                    } while (ContextCompat.checkSelfPermission(hostActivity, it.next()) != PackageManager.PERMISSION_DENIED);
                    if (!allGranted) {
                        String tag = "KotlinPermission";
                        // Looks for a fragment left by an earlier request under the same tag, so
                        // that it can be reused.
                        PermissionFragment preExist = (PermissionFragment)
                                hostActivity.getSupportFragmentManager().findFragmentByTag(tag);
                        if (preExist == null) {
                            PermissionFragment retry = new PermissionFragment();
                            // The new fragment receives the request's result listener and
                            // permission list before its action runs.
                            retry.setup(request.resultListener, request.permissions);
                            // The action runs on the calling thread first. If it throws, it is run
                            // again on a new worker thread.
                            final Function0<Unit> retryWithPermission = new PermissionRetryAction(retry, hostActivity);
                            try {
                                Intrinsics.checkExpressionValueIsNotNull(retryWithPermission.invoke(), "invoke(...)");
                                // Returns before the mutex.release() call below, so on this path
                                // the semaphore is still acquired when the method ends.
                                return;
                            }
                            catch (Exception e) {
                                Log.d("e", "Attempt in UI thread fail!");
                                new Thread(new PermissionRetryRunnable(retryWithPermission)).start();
                                return;
                            }
                        } else {
                            // An existing fragment is reconfigured with this request instead of
                            // adding another, and this path then falls through to the release
                            // below.
                            preExist.setup(request.resultListener, request.permissions);
                        }
                    } else {
                        // Everything is already granted, so the result is dispatched straight away
                        // with no system prompt; the other two arguments are null.
                        request.dispatchResult(request.permissions, null, null);
                    }
                } else {
                    // An empty request is dispatched immediately as well.
                    request.dispatchResult(request.permissions, null, null);
                }
            }
        }
        // Reached on every path except the two returns above.
        mutex.release();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure, the cast to T performs no runtime check, so the original
        // exception is thrown unchanged. The RuntimeException return type only exists so callers
        // can write throw sneakyThrow(e) and satisfy the compiler.
        throw (T) thrown;
    }
}
