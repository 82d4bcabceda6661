package app.handlers;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Keeps the custom tabs client on the activity and opens a session once the service connects.
 */
public final class CustomTabsConnection extends CustomTabsServiceConnection {
    public final DigiSetKeyboardActivityDigital activity;

    public CustomTabsConnection(DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital) {
        super();
        this.activity = digiSetKeyboardActivityDigital;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        activity.customTabsClient = customTabsClient;
        // A failed warm-up is ignored (warmup returns false) so that session creation below still
        // runs.
        customTabsClient.warmup(0);
        DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital = activity;
        CustomTabsClient client = digiSetKeyboardActivityDigital.customTabsClient;
        CustomTabsSession session = client.newSession(null);
        // The session is null when the service refuses it, and that null overwrites any earlier
        // session.
        digiSetKeyboardActivityDigital.customTabsSession = session;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Only the client is cleared. customTabsSession keeps its last value until the next
        // connect.
        activity.customTabsClient = null;
    }
}
