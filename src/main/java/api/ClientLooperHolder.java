/*
 * Adapts a ServiceApi to ApiClientBase; getLooper returns the wrapped client's looper field, read
 * fresh on every call.
 */
package api;

import android.os.Looper;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

import apis.ApiSpec;
import apis.ServiceApi;

public final class ClientLooperHolder<O extends ApiSpec.Options> extends ApiClientBase {

    @NotOnlyInitialized
    public final ServiceApi<O> client;

    public ClientLooperHolder(ServiceApi<O> client) {
        this.client = client;
    }

    @Override
    public final Looper getLooper() {
        return client.looper;
    }
}
