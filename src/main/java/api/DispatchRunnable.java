/*
 * Runs one of three deferred jobs chosen by kind, casting the three Object fields to the types
 * that job needs. Kind 0 brings a LifecycleCallback up to the lifecycle step a LifecycleFragment
 * has already reached. Kind 1 adds client and context info to a LogEvent and hands it to the
 * StatsLogger's sink, but only if logging is enabled for the logger's component. Any other kind
 * logs that the last upload request was processed and reports the JobParameters as finished to the
 * job helper's callback. Callers must pass objects that match the kind, or a cast throws
 * ClassCastException.
 */
package api;

import android.app.job.JobParameters;
import android.content.res.Resources;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import common.Logger;
import core.AppHandle;
import locales.ConfigLocales;
import locales.LocaleListWrapper;
import measurement.JobCallback;
import measurement.JobHelper;
import measurement.MeasurementLog;
import proto.ClientInfo;
import proto.ContextInfo;
import proto.Defaults;
import proto.LocaleUtils;
import proto.LogEvent;
import proto.MessageBase;
import app.proto.PrefManagerFactory;
import proto.StatsLogger;

public final class DispatchRunnable implements Runnable {
    /**
     * What target, data and extra hold depends on kind: for kind 0 the callback, its saved-state
     * key and the fragment; for kind 1 the stats logger, the log builder and the client info;
     * otherwise the job helper, the measurement log and the job parameters.
     */
    public final Object target;
    public final Object data;
    public final Object extra;
    public final int kind;

    public final void run() {
        switch (this.kind) {
            case 0:
                // replays the lifecycle steps the fragment has already passed
                LifecycleFragment fragment = (LifecycleFragment) this.extra;

                // States are cumulative, so the later checks use >=. A fragment at state 3 gets c,
                // then f, then d, but not g; at state 0 nothing is called.
                if (fragment.lifecycleState > 0) {
                    LifecycleCallback callback = (LifecycleCallback) this.target;
                    Bundle savedState = fragment.savedState;
                    // The callback gets only its own sub-bundle, stored under the key held in
                    // data; with no saved state it gets null.
                    callback.c(savedState != null ? savedState.getBundle((String) this.data) : null);
                }
                if (((LifecycleFragment) this.extra).lifecycleState >= 2) {
                    ((LifecycleCallback) this.target).f();
                }

                if (((LifecycleFragment) this.extra).lifecycleState >= 3) {
                    ((LifecycleCallback) this.target).d();
                }

                if (((LifecycleFragment) this.extra).lifecycleState >= 4) {
                    ((LifecycleCallback) this.target).g();
                }

                if (((LifecycleFragment) this.extra).lifecycleState >= 5) {
                    // At state 5 the callback is only checked for null; no method is called on it.
                    Objects.requireNonNull((LifecycleCallback) this.target);
                }
                return;

            case 1:
                StatsLogger statsLogger = (StatsLogger) this.target;
                MessageBase.Builder logBuilder = (LogEvent.Builder) this.data;
                ClientInfo clientInfo = (ClientInfo) this.extra;

                boolean isEnabled = true;

                // Components 1 and 2 read their flag from shared preferences, components 3 to 5
                // stay enabled, and any other value disables logging.
                switch (statsLogger.component) {
                    case 1:
                        PrefManagerFactory managerFactory = statsLogger.prefManagerFactory;
                        synchronized (managerFactory) {
                            AppHandle app = managerFactory.appContext;
                            app.ensureActive();
                            // Under the factory's lock and after ensureActive, reads the key
                            // logging_vision_ plus the persistence key, e.g. logging_vision_k for
                            // key k; a key that is absent counts as enabled.
                            isEnabled = app.context.getSharedPreferences("com.google.firebase.ml.naturallanguage.translate.internal", 0).getBoolean(String.format("logging_%s_%s", "vision", managerFactory.appContext.getPersistenceKey()), true);
                        }
                        break;
                    case 3:
                    case 4:
                    case 5:
                        break;
                    case 2:
                        PrefManagerFactory prefManagerFactory = statsLogger.prefManagerFactory;
                        synchronized (prefManagerFactory) {
                            AppHandle app = prefManagerFactory.appContext;
                            app.ensureActive();
                            // Same as the vision case but with the model prefix, e.g.
                            // logging_model_k.
                            isEnabled = app.context.getSharedPreferences("com.google.firebase.ml.naturallanguage.translate.internal", 0).getBoolean(String.format("logging_%s_%s", "model", prefManagerFactory.appContext.getPersistenceKey()), true);
                        }
                        break;
                    default:
                        isEnabled = false;
                        break;
                }
                if (!isEnabled) {
                    StatsLogger.logger.debug("MlStatsLogger", "Logging is disabled.");
                    return;
                }
                String str = ((LogEvent) logBuilder.instance).getInfo().getRegion();
                // An empty region is replaced with NA, so an empty string is never written as the
                // region.
                if ("NA".equals(str) || "".equals(str)) {
                    str = "NA";
                }
                ContextInfo.Builder contextInfoBuilder = ContextInfo.newBuilder();
                String appId = statsLogger.appId;
                // Every setter on the builder's instance is preceded by copyOnWrite on that same
                // builder; keep that pairing when adding fields.
                contextInfoBuilder.copyOnWrite();
                ContextInfo.setAppId(contextInfoBuilder.instance, appId);
                String appVersion = statsLogger.appVersion;
                contextInfoBuilder.copyOnWrite();
                ContextInfo.setAppVersion(contextInfoBuilder.instance, appVersion);
                String modelType = statsLogger.modelType;
                contextInfoBuilder.copyOnWrite();
                ContextInfo.setModelType(contextInfoBuilder.instance, modelType);
                String modelName = statsLogger.modelName;
                contextInfoBuilder.copyOnWrite();
                ContextInfo.setModelName(contextInfoBuilder.instance, modelName);
                String modelSource = statsLogger.modelSource;
                contextInfoBuilder.copyOnWrite();
                ContextInfo.setModelSource(contextInfoBuilder.instance, modelSource);
                contextInfoBuilder.copyOnWrite();
                ContextInfo.setRegion(contextInfoBuilder.instance, str);
                ArrayList localeNames;
                // The language tag list is built under the StatsLogger class lock, and only while
                // the static field is null, from the system configuration's locales. After that it
                // is reused. For the locales en-US and fr-FR it holds those two tags in that
                // order.
                synchronized (StatsLogger.class) {
                    localeNames = StatsLogger.languageTags;
                    if (localeNames == null) {
                        LocaleListWrapper locales = ConfigLocales.getLocales(Resources.getSystem().getConfiguration());
                        StatsLogger.languageTags = new ArrayList<>(locales.size());
                        for (int index = 0; index < locales.size(); index++) {
                            Locale locale = locales.get(index);
                            ArrayList tags = StatsLogger.languageTags;
                            Logger logger = LocaleUtils.logger;
                            tags.add(locale.toLanguageTag());
                        }
                        localeNames = StatsLogger.languageTags;
                    }
                }
                contextInfoBuilder.copyOnWrite();
                ContextInfo.setLanguages(contextInfoBuilder.instance, localeNames);
                String modelHash = statsLogger.modelHash.isPresent() ? (String) statsLogger.modelHash.get() : Defaults.modelHash.value(); // falls back to the default when unset
                contextInfoBuilder.copyOnWrite();
                ContextInfo.setModelHash(contextInfoBuilder.instance, modelHash);
                logBuilder.copyOnWrite();
                LogEvent.setClientInfo((LogEvent) logBuilder.instance, clientInfo);
                logBuilder.copyOnWrite();
                LogEvent.setContextInfo((LogEvent) logBuilder.instance, contextInfoBuilder);
                LogEvent logEvent = (LogEvent) logBuilder.build();
                try {
                    // Only RuntimeException from the sink is caught; it is logged and not
                    // rethrown, so such a failure never escapes run.
                    statsLogger.sink.send(logEvent);
                } catch (RuntimeException e) {
                    StatsLogger.logger.error("MlStatsLogger", "Exception thrown from the logging side", e);
                }
                return;
            default:
                JobHelper jobHelper = (JobHelper) this.target;
                MeasurementLog measurementLog = (MeasurementLog) this.data;
                JobParameters jobParameters = (JobParameters) this.extra;
                // Throws NullPointerException when target is null, before anything is logged.
                jobHelper.getClass();
                measurementLog.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobCallback) jobHelper.callback).onJobFinished(jobParameters);
                return;

        }

    }

    public DispatchRunnable(Object target, Object data, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }
}
