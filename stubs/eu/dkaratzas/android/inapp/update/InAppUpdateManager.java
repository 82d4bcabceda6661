/*
 * Stand-in for the in-app update library's InAppUpdateManager (eu.dkaratzas android-inapp-update),
 * which no registry here serves. There is no Play Store to ask, so every check answers
 * "no update available"; the restart snackbar is prepared but never needed.
 */
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class InAppUpdateManager {
    /** Update modes. */
    public static final int IMMEDIATE = 0;
    public static final int FLEXIBLE = 1;

    /** Receives the update state. */
    public interface InAppUpdateHandler {
        void onInAppUpdateError(Throwable error);

        void onInAppUpdateStatus(InAppUpdateStatus status);
    }

    private final Activity activity;
    private boolean resumeUpdates;
    private int mode = IMMEDIATE;
    private String snackBarMessage = "An update has just been downloaded.";
    private String snackBarAction = "RESTART";
    private Snackbar snackbar;
    private InAppUpdateHandler handler;
    private final InAppUpdateStatus status = new InAppUpdateStatus();

    private InAppUpdateManager(Activity activity) {
        this.activity = activity;
        setupSnackbar();
    }

    /** A manager for the activity that asks for it, its snackbar on that activity's window. */
    public static InAppUpdateManager Builder(Activity activity) {
        return new InAppUpdateManager(activity);
    }

    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        this.resumeUpdates = resumeUpdates;
        return this;
    }

    /**
     * Only stored here; the library uses the mode to pick Play's immediate or flexible update
     * flow.
     */
    public InAppUpdateManager mode(int mode) {
        this.mode = mode;
        return this;
    }

    public InAppUpdateManager snackBarMessage(String message) {
        this.snackBarMessage = message;
        setupSnackbar();
        return this;
    }

    public InAppUpdateManager snackBarAction(String action) {
        this.snackBarAction = action;
        setupSnackbar();
        return this;
    }

    public InAppUpdateManager handler(InAppUpdateHandler handler) {
        this.handler = handler;
        return this;
    }

    public Snackbar getSnackbar() {
        return snackbar;
    }

    /** Asks for an update: none is ever available here, and the handler is told so. */
    public void checkForAppUpdate() {
        if (handler != null) {
            handler.onInAppUpdateStatus(status);
        }
    }

    /** Installs a downloaded update; with nothing downloaded there is nothing to do. */
    public void completeUpdate() {
        // Even when downloaded, this only dismisses the snackbar, while the library asks Play to
        // install the update and restart the app.
        if (status.isDownloaded() && snackbar != null) {
            snackbar.dismiss();
        }
    }

    private void setupSnackbar() {
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        snackbar = Snackbar.make(content, snackBarMessage, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(snackBarAction, v -> completeUpdate());
    }
}
