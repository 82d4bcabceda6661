package koin.holder;

import koinglobal.KoinGlobalState;

import koinruntime.KoinRuntime;

public interface KoinHolder {
    KoinRuntime getKoinApplication();

    public final class KoinHolderImpl {
        public static KoinRuntime getKoinApplication() {
            KoinRuntime koin = KoinGlobalState.koin;
            // Throws instead of returning null, so callers can use the result directly without a
            // null check.
            if (koin != null) {
                return koin;
            }
            // Reached whenever KoinGlobalState.koin is still null, i.e. any call made before the
            // runtime is set.
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
    }
}
