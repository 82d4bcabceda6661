/*
 * Stand-in for the in-app update library's InAppUpdateStatus (eu.dkaratzas android-inapp-update):
 * the state reported to the handler. Here no update is ever available or downloaded.
 */
package eu.dkaratzas.android.inapp.update;

public class InAppUpdateStatus {
    /** Play's install status codes: 0 unknown, 11 downloaded. */
    public static final int UNKNOWN = 0;
    public static final int DOWNLOADED = 11;

    private final int installStatus = UNKNOWN;

    /**
     * Always UNKNOWN here; the library reports Play's install status.
     */
    public int getInstallStatus() {
        return installStatus;
    }

    public boolean isUpdateAvailable() {
        return false;
    }

    public boolean isDownloaded() {
        return installStatus == DOWNLOADED;
    }
}
