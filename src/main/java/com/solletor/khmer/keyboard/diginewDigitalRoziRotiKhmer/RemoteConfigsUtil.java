/*
 * Exposes one shared instance. Its method looks up the remote config component on the default app,
 * takes that component's default client, and submits a settings task on the client's executor
 * before returning the client.
 */
package com.solletor.khmer.keyboard.diginewDigitalRoziRotiKhmer;

import remoteconfig.ConfigSettings;
import remoteconfig.ConfigSettingsTask;
import remoteconfig.RemoteConfigClient;
import remoteconfig.RemoteConfigComponent;

import fetchconfig.FetchConstants;

import firebasecore.DefaultApp;

import taskutil.TaskCalls;

public final class RemoteConfigsUtil {

    /**
     * The only instance, since the constructor is private.
     */
    public static final RemoteConfigsUtil INSTANCE = new RemoteConfigsUtil();

    private RemoteConfigsUtil() {
    }

    // Applies settings with a zero fetch interval to the default remote config instance.
    public final RemoteConfigClient initializeConfigs() {
        RemoteConfigClient remoteConfig = ((RemoteConfigComponent) DefaultApp.getInstance().get(RemoteConfigComponent.class)).getDefault();
        ConfigSettings settingsBuilder = new ConfigSettings();
        int[] codes = FetchConstants.codes;
        settingsBuilder.fetchInterval = 0L;
        ConfigSettings settings = new ConfigSettings();
        // Only fetchInterval is copied from the first settings object into the one passed to the
        // task, so any other field set on settingsBuilder is not applied.
        settings.fetchInterval = settingsBuilder.fetchInterval;
        ConfigSettingsTask task = new ConfigSettingsTask(remoteConfig, 0, settings);
        TaskCalls.call(remoteConfig.executor, task);
        return remoteConfig;
    }
}
