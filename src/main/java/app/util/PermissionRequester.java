package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.solletor.khmer.keyboard.R;

import ec.x;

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
     * Context must be a FragmentActivity or the cast throws ClassCastException. consumer runs once
     * per granted permission, and onDenied runs once per denied permission.
     */
    public static final void requestPermissions(Activity activity, Context context, ub.l_2<? super String, mb.j_2> consumer, ub.a_2<mb.j_2> onDenied, String... permissionNames) {

        x.t(activity, "<this>");
        x.t(context, "context");
        FragmentActivity fragmentActivity = (FragmentActivity) context;
        Semaphore semaphore = PermissionState.mutex;
        PermissionState.Request request = new PermissionState.Request(fragmentActivity);
        // The varargs array is copied, so later changes by the caller do not reach the request.
        String[] copiedNames = Arrays.copyOf(permissionNames, permissionNames.length);
        x.u(copiedNames, "permission");
        int length = copiedNames.length;
        // Zero, one and several names each get a different list form.
        request.permissions = length != 0 ? length != 1 ? new ArrayList<>(new nb.a_2(copiedNames)) : ab.c_2.E(copiedNames[0]) : nb.h_2.o;

        final class AcceptedCallback extends vb.f_2 implements ub.l_2 {
            @Override
            public final Object i(Object obj) {
                List<String> permissions = (List) obj;
                x.t(permissions, "permissions");
                for (String permission : permissions) {
                    consumer.i(permission);
                }
                return mb.j_2.a;
            }

            AcceptedCallback() {
                super(1);
            }
        }
        AcceptedCallback acceptedCallback = new AcceptedCallback();
        request.acceptedCallback = new PermissionGrantedAction(acceptedCallback);

        final class DeniedCallback extends vb.f_2 implements ub.l_2 {
            @Override
            public final Object i(Object obj) {
                List<String> permissions = (List) obj;
                x.t(permissions, "permissions");
                for (String permission : permissions) {
                    // This runs once per denied permission, not once per request, while the toast
                    // below shows once.
                    onDenied.b();
                }
                Toast.makeText(context, activity.getString(R.string.permisson_denied), Toast.LENGTH_LONG).show();
                return mb.j_2.a;
            }

            DeniedCallback() {
                super(1);
            }
        }
        DeniedCallback deniedCallback = new DeniedCallback();
        request.deniedCallback = new PermissionDeniedAction(deniedCallback);

        // Opens the app's system settings page.
        final class ForeverDeniedCallback extends vb.f_2 implements ub.l_2 {
            @Override
            public final Object i(Object obj) {
                List<String> permissions = (List) obj;
                x.t(permissions, "permissions");
                for (String permission : permissions) {
                }

                Activity target = activity;
                x.t(target, "<this>");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", target.getPackageName(), null));
                // The result comes back to activity with request code 101.
                target.startActivityForResult(intent, 101);
                return mb.j_2.a;
            }

            ForeverDeniedCallback() {
                super(1);
            }
        }
        ForeverDeniedCallback foreverDeniedCallback = new ForeverDeniedCallback();
        request.foreverDeniedCallback = new PermissionSettingsAction(foreverDeniedCallback);

        PermissionState state = PermissionState.INSTANCE;
        Semaphore mutex = PermissionState.mutex;
        try {
            // Serialises requests, so a second call blocks here until the mutex is released. An
            // interrupt is rethrown unchecked.
            mutex.acquire();
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
        // If the activity is gone or finishing, nothing is requested and no callback runs.
        FragmentActivity hostActivity = request.activityReference.get();
        if (hostActivity != null) {
            if (!hostActivity.isFinishing()) {
                if (!request.permissions.isEmpty()) {
                    Iterator<String> it = request.permissions.iterator();
                    boolean allGranted = false;
                    // Stops at the first permission that is not granted.
                    do {
                        if (!it.hasNext()) {
                            allGranted = true;
                            break;
                        }
                    } while (b0.a_2.a(hostActivity, it.next()) != -1);
                    if (!allGranted) {
                        String tag = "KotlinPermission";
                        PermissionFragment preExist = (PermissionFragment)
                                hostActivity.getSupportFragmentManager().findFragmentByTag(tag);
                        // An existing fragment with this tag is reused rather than adding a second
                        // one.
                        if (preExist == null) {
                            PermissionFragment.Companion companion = PermissionFragment.Companion;
                            PermissionFragment retry = new PermissionFragment();
                            retry.setup(request.resultListener, request.permissions);
                            b8.e sharedInstance = b8.e.q;
                            final ub.a_2<mb.j_2> retryWithPermission = new PermissionRetryAction(retry, hostActivity);
                            try {
                                // Tries the fragment launch on the calling thread first; if that
                                // throws, it is retried on a new thread.
                                x.p(retryWithPermission.b(), "invoke(...)");
                                return;
                            }
                            catch (Exception e) {
                                Log.d("e", "Attempt in UI thread fail!");
                                new Thread(new PermissionRetryRunnable(retryWithPermission)).start();
                                return;
                            }
                        } else {
                            preExist.setup(request.resultListener, request.permissions);
                        }
                    } else {
                        // When everything is already granted, results are delivered directly
                        // without showing a prompt.
                        request.dispatchResult(request.permissions, null, null);
                    }
                } else {
                    // An empty permission list is reported straight away as a result.
                    request.dispatchResult(request.permissions, null, null);
                }
                state = PermissionState.INSTANCE;
                mutex = PermissionState.mutex;
            }
            mutex.release();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
