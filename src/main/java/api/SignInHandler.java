/*
 * Receives sign-in and binding outcomes for the one API named by apiKey within an ApiManager. A
 * binding result is posted to the manager's handler instead of being handled on the caller's
 * thread. A sign-in failure disconnects the matching managed connection's client and then reports
 * the failure to that connection.
 */
package api;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import apis.ApiSpec;
import common.AccountClient;
import common.BaseClient;
import common.Checks;
import connection.ConnectionStatus;

public final class SignInHandler implements BaseClient.BindingCallbacks, SignInCallbacks {

    public final ApiSpec.Client client;

    public final ApiKey<?> apiKey;

    public AccountClient signInClient = null;

    public Set<Scope> scopes = null;

    public boolean connected = false;

    public final ApiManager manager;

    public SignInHandler(ApiManager manager, ApiSpec.Client client, ApiKey apiKey) {
        this.manager = manager;
        this.client = client;
        this.apiKey = apiKey;
    }

    @Override
    public final void onBindingResult(ConnectionStatus result) {
        manager.handler.post(new BindingResultRunnable(this, result));
    }

    public final void onSignInFailed(ConnectionStatus result) {
        // If no connection is registered for the key, the failure is dropped.
        ManagedConnection connection = (ManagedConnection) manager.connections.get(this.apiKey);
        if (connection != null) {
            Checks.checkHandlerThread(connection.manager.handler);

            ApiSpec.Client client = connection.client;

            String resultAsString = String.valueOf(result);

            String name = client.getClass().getName();
            // 25 is the length of the fixed text: 19 characters for onSignInFailed for, plus 6 for
            // with.
            StringBuilder sb = new StringBuilder(25 + name.length() + resultAsString.length());
            sb.append("onSignInFailed for ");
            sb.append(name);
            sb.append(" with ");
            sb.append(resultAsString);

            client.disconnect(sb.toString());
            connection.onConnectionFailed(result, null);
        }
    }
}
