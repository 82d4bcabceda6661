package app.handlers;

import android.content.ComponentName;
import android.os.RemoteException;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;

/**
 * Keeps the custom tabs client on the activity and opens a session once the service connects.
 */
public final class CustomTabsConnection extends n.e {
    public final DigiSetKeyboardActivityDigital activity;

    public CustomTabsConnection(DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital) {
        super();
        this.activity = digiSetKeyboardActivityDigital;
    }

    @Override
    public final void a(ComponentName componentName, n.c_2 customTabsClient) {
        activity.customTabsClient = customTabsClient;
        try {
            // A RemoteException here is ignored so that session creation below still runs.
            customTabsClient.a.i1();
        } catch (RemoteException unused) {
        }
        DigiSetKeyboardActivityDigital digiSetKeyboardActivityDigital = activity;
        n.c_2 client = digiSetKeyboardActivityDigital.customTabsClient;
        n.f_2 session = null;
        n.b_2 callback = new n.b_2();
        try {
            if (client.a.K0(callback)) {
                session = new n.f_2(client.a, callback, client.b);
            }
        } catch (RemoteException unused) {
        }
        // The session stays null when K0 returns false or throws, and that null overwrites any
        // earlier session.
        digiSetKeyboardActivityDigital.customTabsSession = session;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Only the client is cleared. customTabsSession keeps its last value until the next
        // connect.
        activity.customTabsClient = null;
    }
}
