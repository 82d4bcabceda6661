/*
 * Keeps the AppContext passed at construction, plus one HashMap created when the class loads and
 * shared by every instance.
 */
package app.proto;

import java.util.HashMap;

import app.AppContext;
import log.Logger;

public final class PrefManagerFactory {
    public final AppContext appContext;
    public static final HashMap instances;

    static {
        new Logger("SharedPrefManager");
        instances = new HashMap<>();
    }

    public PrefManagerFactory(final AppContext appContext) {
        this.appContext = appContext;
    }

}
