/*
 * Robolectric tests of push delivery, the user-education screen's timed close, and the banner and
 * interstitial loaders after a failed load. deliver sends a data message through the manifest's
 * messaging route and returns the one notification posted. Main-looper work runs only when a test
 * calls idle or idleFor, so assertions can check state both before and after pending callbacks.
 * Koin is stopped after each test because the application starts its global container, and a
 * second start in the next test would throw.
 */
package com.solletor.khmer.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.BannerAds;
import app.ads.InterstitialAds;

import com.solletor.khmer.keyboard.diginewDigitalRoziRotiKhmer.DigiMyFirebaseMessagingService;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSplashActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.UserEducationActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Push notifications, the user-education screen, and the app's no-ad path. */
@RunWith(RobolectricTestRunner.class)
public class AdsMessagingTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    /** Delivers a data message the way the manifest routes it: the MESSAGING_EVENT intent. */
    private static Notification deliver(String... keyValues) {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Resolving the intent first proves the manifest routes MESSAGING_EVENT to exactly one
        // service, the app's, before the test starts that service directly.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        assertEquals(DigiMyFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);
        // keyValues alternate key and value and become string extras; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            event.putExtra(keyValues[i], keyValues[i + 1]);
        }
        Robolectric.buildService(DigiMyFirebaseMessagingService.class, event).create().startCommand(0, 1);
        // The notifications are read straight after startCommand, so the test relies on posting
        // being finished by the time it returns.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("1", posted.get(0).getChannelId());
        assertTrue(nm.getNotificationChannel("1") != null);
        return posted.get(0);
    }

    @Test
    public void dataMessagePostsNotificationThatOpensTheActionUrl() {
        Notification n = deliver("title", "Update", "message", "New words added",
                "actionUrl", "https://example.org/news", "iconUrl", "https://example.org/i.png");
        assertEquals("Update", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New words added", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The small icon stays the launcher mipmap even though iconUrl is given, so iconUrl does
        // not replace it.
        assertEquals("com.solletor.khmer.keyboard:mipmap/ic_launcher", RuntimeEnvironment.getApplication()
                .getResources().getResourceName(n.getSmallIcon().getResId()));
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/news", opened.getDataString());
    }

    @Test
    public void messageWithoutUrlOrIconOpensTheSplash() {
        // Without actionUrl, the tap falls back to an explicit intent for the splash activity,
        // carrying no data URI.
        Notification n = deliver("title", "Hello", "message", "Welcome");
        PendingIntent tap = n.contentIntent;
        Intent opened = shadowOf(tap).getSavedIntent();
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), DigiSplashActivityDigital.class),
                opened.getComponent());
        assertNull(opened.getData());
    }

    @Test
    public void userEducationScreenClosesItselfAfterItsDelay() {
        // setup() runs create through resume and visible, so the delayed close is already
        // scheduled before the clock moves.
        UserEducationActivity activity = Robolectric.buildActivity(UserEducationActivity.class).setup().get();
        assertTrue(activity.findViewById(android.R.id.content) != null);
        // The paused main looper runs only tasks due within the idled span: the screen is open
        // after 4 s and finishing after 5 s, so the close delay is above 4 s and at most 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    /**
     * Gives the active network Wi-Fi capabilities, so code asking ConnectivityManager whether the
     * device is online gets yes and starts a load request.
     */
    private static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    @Test
    public void keyboardBannerThatGetsNoFillKeepsItsPlaceholderAndCanLoadAgain() {
        online();
        Application app = RuntimeEnvironment.getApplication();
        BannerAds.INSTANCE.setContext(app);
        LinearLayout strip = new LinearLayout(app);
        TextView label = new TextView(app);
        RelativeLayout container = new RelativeLayout(app);
        BannerAds.INSTANCE.loadBannerAd(strip, label, container);
        // loading is true right after the call and false only after idle(), so the failure arrives
        // on the main looper and clears the flag.
        assertTrue(BannerAds.INSTANCE.getLoading());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BannerAds.INSTANCE.getLoading());
        // After the failure, the placeholder label stays visible and no ad view is added to the
        // strip.
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(0, strip.getChildCount());
    }

    @Test
    public void interstitialThatGetsNoFillLetsTheCallerGoOnAndRetry() {
        online();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // A one-element array lets the lambda set a flag, since Java lambdas capture only
        // effectively final locals; Unit.INSTANCE is returned because the callback is a Kotlin
        // function returning Unit.
        boolean[] ran = new boolean[1];
        InterstitialAds.INSTANCE.loadIfOnlineWithCallback(activity, () -> { ran[0] = true; return kotlin.Unit.INSTANCE; });
        assertTrue(InterstitialAds.INSTANCE.getLoading());
        shadowOf(Looper.getMainLooper()).idle();
        // The failed load runs no queued action and leaves nothing ready, but frees the next load.
        assertFalse(ran[0]);
        assertFalse(InterstitialAds.INSTANCE.getLoading());
        assertFalse(InterstitialAds.INSTANCE.getAdReady());

        // With no ad ready, showInterstitial runs the caller's action at once and starts a fresh
        // load, so loading is true again; the last idle lets that load fail too.
        InterstitialAds.INSTANCE.showInterstitial(activity, () -> { ran[0] = true; return kotlin.Unit.INSTANCE; });
        assertTrue(ran[0]);
        assertTrue(InterstitialAds.INSTANCE.getLoading());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InterstitialAds.INSTANCE.getLoading());
    }
}
