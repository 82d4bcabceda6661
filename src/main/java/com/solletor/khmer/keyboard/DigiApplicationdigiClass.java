/*
 * Starts Koin dependency injection when the application is created, and installs MultiDex when the
 * base context is attached. onCreate builds a fresh KoinApplication and registers it as the global
 * instance. It then declares this application as the Android context, loads the single module
 * built from AppModule, and creates the eager instances. All of these steps run while the
 * GlobalContext lock is held.
 */
package com.solletor.khmer.keyboard;

import android.content.Context;

import android.app.Application;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;
import org.koin.core.time.MeasureKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import modules.AppModule;

import androidx.multidex.MultiDex;

public final class DigiApplicationdigiClass extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // The start action receives the new KoinApplication. It runs after registration and before
        // createEagerInstances, because eager instances can only come from the definitions it
        // loads.
        Function1<KoinApplication, Unit> startAction = new Function1<KoinApplication, Unit>() {
            @Override
            public final Unit invoke(KoinApplication koinApplication) {
                Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
                DigiApplicationdigiClass digiApplicationdigiClass = DigiApplicationdigiClass.this;
                Intrinsics.checkNotNullParameter(digiApplicationdigiClass, "androidContext");
                // The same level decides whether loading is timed and also tags the summary log
                // line.
                Level level = Level.INFO;
                // Logs "[init] declare Android Context" at INFO and loads the Context/Application module.
                KoinExtKt.androidContext(koinApplication, digiApplicationdigiClass);
                // AppModule fills one empty Module, built with both flags false, and that module
                // is the only one loaded.
                AppModule appModule = new AppModule(digiApplicationdigiClass);
                Module module = new Module(false, false);
                appModule.configure(module);
                List<Module> appModules = CollectionsKt.listOf(module);
                // With INFO logging on, loading is timed through measureDuration and the total
                // definition count is logged. Otherwise the modules are loaded directly without
                // timing.
                if (koinApplication.getKoin().getLogger().isAt(level)) {
                    double duration = MeasureKt.measureDuration(() -> {
                        koinApplication.getKoin().loadModules(appModules, false);
                        return Unit.INSTANCE;
                    });
                    Collection<ScopeDefinition> scopeDefinitions = koinApplication.getKoin().getScopeRegistry().getScopeDefinitions().values();
                    Intrinsics.checkNotNullExpressionValue(scopeDefinitions, "_scopeDefinitions.values");
                    // Sums the definitions over every scope definition. For example, scopes
                    // holding 3 and 5 definitions give 8, which is logged as "loaded 8 definitions
                    // - <duration> ms".
                    ArrayList definitionCounts = new ArrayList(scopeDefinitions.size());
                    for (ScopeDefinition scopeDefinition : scopeDefinitions) {
                        definitionCounts.add(Integer.valueOf(scopeDefinition.getDefinitions().size()));
                    }
                    Iterator it = definitionCounts.iterator();
                    int definitionCount = 0;
                    while (it.hasNext()) {
                        definitionCount += ((Number) it.next()).intValue();
                    }
                    org.koin.core.logger.Logger logger = koinApplication.getKoin().getLogger();
                    String message = "loaded " + definitionCount + " definitions - " + duration + " ms";
                    logger.log(level, message);
                } else {
                    koinApplication.getKoin().loadModules(appModules, false);
                }
                return Unit.INSTANCE;
            }
        };
        GlobalContext globalContext = GlobalContext.INSTANCE;
        // Locking GlobalContext keeps the register, load and eager-creation steps from
        // interleaving with other code that synchronizes on it.
        synchronized (globalContext) {
            KoinApplication koinApplication = KoinApplication.Companion.init();
            globalContext.register(koinApplication);
            startAction.invoke(koinApplication);
            koinApplication.createEagerInstances();
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "base");
        super.attachBaseContext(context);
        // MultiDex is installed only after super.attachBaseContext, because it needs the attached
        // base context to load the extra dex files.
        MultiDex.install(this);
    }
}
