package koin.holder;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public interface KoinHolder {
    Koin getKoinApplication();

    public final class KoinHolderImpl {
        public static Koin getKoinApplication() {
            Koin koin = GlobalContext.INSTANCE.getOrNull();
            // Throws instead of returning null, so callers can use the result directly without a
            // null check.
            if (koin != null) {
                return koin;
            }
            // Reached whenever GlobalContext holds no Koin yet, i.e. any call made before the
            // application has started Koin.
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
    }
}
