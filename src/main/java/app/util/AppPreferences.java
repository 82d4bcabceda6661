/*
 * Wraps the app's default SharedPreferences in typed getters and setters and hands out one shared
 * instance lazily through FACTORY. The first getInstance call builds the instance from the Context
 * it receives and caches it in current. Later calls return that same object and ignore their
 * context. Writes go through apply(), so they are queued asynchronously and not committed before
 * the setter returns.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class AppPreferences {

    /**
     * Null until the first getInstance call. It is public, so other code can also assign it
     * directly.
     */
    public static AppPreferences current;

    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final int getSelectedTheme() {
        // Returns 0 when no theme has been stored yet.
        return this.prefs.getInt("selected_theme", 0);
    }

    public final String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public final void putString(String key, String value) {
        // A null value throws NullPointerException here before anything is written, so this setter
        // cannot store null.
        Objects.requireNonNull(value);
        prefs.edit().putString(key, value).apply();
    }

    public final boolean getBoolean(String key) {
        // A key that is absent reads as false.
        return prefs.getBoolean(key, false);
    }

    public final void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static final class Factory {
        public final AppPreferences getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppPreferences appPreferences = current;
            if (appPreferences == null) {
                appPreferences = new AppPreferences(context);
                current = appPreferences;
            }

            return appPreferences;
        }
    }

    public final static Factory FACTORY = new Factory();
}
