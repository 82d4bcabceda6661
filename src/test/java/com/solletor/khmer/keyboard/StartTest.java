/*
 * Checks start-up the way the manifest drives it. Robolectric creates the declared Application,
 * which must already have started Koin with itself as the Context and with a MainViewModel
 * definition. The splash activity then hides its start button behind a loader for a delay that
 * depends on connectivity. offline() clears the shadow ConnectivityManager before the splash is
 * built, and SetupAndMenuTest reuses it for the same purpose. Koin is stopped after each test.
 */
package com.solletor.khmer.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSplashActivityDigital;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.scope.ScopeDefinition;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import viewmodels.MainViewModel;

/** The app starts as a phone starts it: Application (Koin) from the manifest, then the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void stopKoin() {
        // Koin's container is process-wide; each test's Application starts it again.
        GlobalContextExtKt.stopKoin();
    }

    /** Takes the device offline, so the splash waits 2 s instead of the ad's 8 s. */
    static void offline() {
        // Both calls are needed: clearing the networks leaves no network listed, and the null
        // active NetworkInfo makes getActiveNetworkInfo report nothing.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void applicationRunsKoinWithAppModuleAndSplashShowsStartAfterDelay() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DigiApplicationdigiClass);
        Koin koin = GlobalContext.INSTANCE.get();
        // Koin must resolve Context to the very Application instance. The Kotlin-class form is how
        // Java calls Koin's get, here with no qualifier and no parameters.
        assertSame(app, koin.get(JvmClassMappingKt.getKotlinClass(Context.class), null, null));
        boolean mainViewModelDeclared = false;
        // Walks the definitions of every scope, because the test only needs MainViewModel to be
        // declared somewhere, not resolved.
        for (ScopeDefinition scope : koin.getScopeRegistry().getScopeDefinitions().values()) {
            for (BeanDefinition<?> definition : scope.getDefinitions()) {
                mainViewModelDeclared |= definition.getPrimaryType().equals(JvmClassMappingKt.getKotlinClass(MainViewModel.class));
            }
        }
        assertTrue("AppModule's MainViewModel is declared", mainViewModelDeclared);

        offline();
        DigiSplashActivityDigital splash = Robolectric.buildActivity(DigiSplashActivityDigital.class).setup().get();
        View start = splash.findViewById(R.id.imgLetsStart);
        // Right after setup, the button is hidden and the loader is shown.
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ivLoader).getVisibility());
        // 1900 ms and then 200 ms bracket the 2 s offline wait: the button is still hidden at 1.9
        // s and shown at 2.1 s, with the loader gone.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, start.getVisibility());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.ivLoader).getVisibility());
    }

    @Test
    public void onlineTheStartButtonStillAppearsWhenTheAdNeverLoads() {
        // Robolectric's default network is online: the stand-in's ad load fails, the 8 s timer shows it.
        DigiSplashActivityDigital splash = Robolectric.buildActivity(DigiSplashActivityDigital.class).setup().get();
        View start = splash.findViewById(R.id.imgLetsStart);
        // 3 s is past the 2 s offline timer, so a hidden button here shows that the longer path is
        // in force; by 8 s in total that timer has fired.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, start.getVisibility());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, start.getVisibility());
    }

    @Test
    public void aPausedWaitStartsAgainOnResume() {
        offline();
        org.robolectric.android.controller.ActivityController<DigiSplashActivityDigital> controller =
                Robolectric.buildActivity(DigiSplashActivityDigital.class).setup();
        // The activity is paused right after setup and 3 s pass while it is paused. It is then
        // resumed and given 8 s, so a wait cut off by the pause must still end with the button
        // showing.
        controller.pause();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        controller.resume();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.imgLetsStart).getVisibility());
    }
}
