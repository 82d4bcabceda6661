package com.solletor.khmer.keyboard;

import android.content.Context;

import appcontext.AndroidContextModule;

import checks.Preconditions;

import common.Unit;

import config.ModuleConfig;

import core.Koin;

import di.KoinApplication;
import di.KoinStartAction;

import functions.Consumer;

import global.Coroutines;
import global.GlobalContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import logging.Level;
import logging.Logger;

import modules.AppModule;

import multidex.BaseApplication;
import multidex.MultiDex;

import registry.ScopeRegistry;

import scope.ScopeDefinition;

import timing.Measure;

/**
 * Application class that starts the Koin container when the process starts and installs MultiDex
 * before that.
 */
public final class DigiApplicationdigiClass extends BaseApplication {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Declares the application context module first, then loads the app module, so both are in
        // the container before eager instances are created.
        Consumer<KoinApplication, Unit> startAction = new Consumer() {
            @Override
            public final Object accept(Object obj) {
                KoinApplication koinApplication = (KoinApplication) obj;
                Preconditions.checkNotNullParameter(koinApplication, "$this$startKoin");
                DigiApplicationdigiClass digiApplicationdigiClass = DigiApplicationdigiClass.this;
                Preconditions.checkNotNullParameter(digiApplicationdigiClass, "androidContext");
                Logger logger = (Logger) koinApplication.koin.logger;
                Level level = Level.INFO;
                if (logger.isAt(level)) {
                    ((Logger) koinApplication.koin.logger).log(level, "[init] declare Android Context");
                }
                Koin koin = koinApplication.koin;
                AndroidContextModule androidContextModule = new AndroidContextModule(digiApplicationdigiClass);
                ModuleConfig moduleConfig = new ModuleConfig(false, false);
                androidContextModule.configure(moduleConfig);
                Koin.loadModules$default(koin, Coroutines.flatten(moduleConfig));
                DigiApplicationdigiClass digiApplicationdigiClass2 = DigiApplicationdigiClass.this;
                Preconditions.checkNotNullParameter(digiApplicationdigiClass2, "digiApplicationdigiClass");
                AppModule appModule = new AppModule(digiApplicationdigiClass2);
                ModuleConfig moduleConfig2 = new ModuleConfig(false, false);
                appModule.configure(moduleConfig2);
                List appModules = Coroutines.flatten(moduleConfig2);
                // With INFO logging on, loading is timed through KoinStartAction and the total
                // definition count is logged. Otherwise the modules are loaded directly without
                // timing.
                if (((Logger) koinApplication.koin.logger).isAt(level)) {
                    double duration = Measure.measureDuration(new KoinStartAction(koinApplication, appModules));
                    Collection<ScopeDefinition> collectionValues = ((HashMap) ((ScopeRegistry) koinApplication.koin._scopeRegistry)._scopeDefinitions).values();
                    Preconditions.checkNotNullExpressionValue(collectionValues, "_scopeDefinitions.values");
                    ArrayList arrayList = new ArrayList(collectionValues.size());
                    for (ScopeDefinition scopeDefinition : collectionValues) {
                        arrayList.add(Integer.valueOf(scopeDefinition.definitions.size()));
                    }
                    // Sums definitions over all scopes, for example scopes holding 3 and 5
                    // definitions log 8.
                    Iterator it = arrayList.iterator();
                    int definitionCount = 0;
                    while (it.hasNext()) {
                        definitionCount += ((Number) it.next()).intValue();
                    }
                    Logger logger2 = (Logger) koinApplication.koin.logger;
                    String message = "loaded " + definitionCount + " definitions - " + duration + " ms";
                    logger2.log(level, message);
                } else {
                    Koin.loadModules$default(koinApplication.koin, appModules);
                }
                return Unit.INSTANCE;
            }
        };
        GlobalContext globalContext = GlobalContext.INSTANCE;
        // Init, global registration, module loading and eager creation happen under one lock on
        // GlobalContext. Eager instances are created last, once both modules are loaded.
        synchronized (globalContext) {
            KoinApplication koinApplication = KoinApplication.Companion.init();
            globalContext.register(koinApplication);
            startAction.accept(koinApplication);
            koinApplication.createEagerInstances();
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        Preconditions.checkNotNullParameter(context, "base");
        super.attachBaseContext(context);
        // attachBaseContext runs before onCreate, so MultiDex is installed before Koin starts. It
        // comes after super because it needs the attached base context.
        MultiDex.install(this);
    }
}
