// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, not served
// here): one incoming message with its data payload, built from the extras of the intent that
// delivers it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    /** The data payload: every string extra of the delivering intent, by key. */
    static RemoteMessage fromExtras(Bundle extras) {
        Map<String, String> data = new LinkedHashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Every string extra becomes data, whereas the SDK's getData leaves out its own
                // keys such as from, collapse_key, google.* and gcm.*.
                if (value instanceof String) {
                    data.put(key, (String) value);
                }
            }
        }
        return new RemoteMessage(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
