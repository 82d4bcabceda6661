/*
 * Shows an app-open ad when the whole app returns to the foreground. The constructor registers the
 * instance for per-activity callbacks, which keep currentActivity pointing at the activity most
 * recently created, started or resumed. It also adds the instance as an observer, whose ON_START
 * handler decides whether to show an ad. That decision reads three preference values and uses the
 * shared AppOpenImplementation cache. A cached ad is shown and fetched again after it closes or
 * fails, and an empty cache triggers a fetch so that a later start can show one.
 */
package com.solletor.khmer.keyboard.diginewDigitalRoziRotiKhmer;

import prefs.PreferenceStore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.solletor.khmer.keyboard.DigiApplicationdigiClass;
import com.solletor.khmer.keyboard.digimodelsDigitalKhmer.AdItem;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiPermissionActivity;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSplashActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.UserEducationActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class DigiOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * The last activity seen by the callbacks; the ad is shown on it and it is also passed to
     * fetchAd. Destroying any activity sets it to null, whichever activity that was, and onStart
     * then does nothing.
     */
    private Activity currentActivity;

    private DigiApplicationdigiClass myApplication;

    public DigiOpenManager(DigiApplicationdigiClass digiApplicationdigiClass) {
        this.myApplication = digiApplicationdigiClass;
        Log.d("Ads_", "DigiopenApp INT: ");
        // Both registrations happen only here, so tracking starts with the first activity event
        // after the object is built.
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner processOwner = ProcessLifecycleOwner.z;
        ProcessLifecycleOwner.z.w.addObserver(this);
    }

    // Shows the app-open ad when the app comes to the foreground, except on splash, onboarding, permission and ad screens.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        String localClassName;
        Log.d("Ads_", "onStartonStartonStartonStart: ");
        if (this.currentActivity != null) {
            // Each check compares the exact class with equals, so a subclass of an excluded
            // activity is not excluded.
            if (!this.currentActivity.getClass().equals(DigiSplashActivityDigital.class)) {
                if (!this.currentActivity.getClass().equals(UserEducationActivity.class)) {
                    if (!this.currentActivity.getClass().equals(DigiPermissionActivity.class)) {
                        if (!this.currentActivity.getClass().equals(AdActivity.class)) {
                            Activity activity = this.currentActivity;
                            if (activity == null || (localClassName = activity.getLocalClassName()) == null) {
                                localClassName = "";
                            }
                            Log.d("name__", localClassName);
                            // Each of the three reads creates and stores the shared
                            // PreferenceStore if none exists yet, so any one of them can be the
                            // first.
                            PreferenceStore store = PreferenceStore.instance;
                            if (store == null) {
                                store = new PreferenceStore(this.myApplication);
                                PreferenceStore.instance = store;
                            }
                            final boolean isUserSubscribed = store.preferences.getBoolean("isUserSubscribed", false);
                            PreferenceStore store2 = PreferenceStore.instance;
                            if (store2 == null) {
                                store2 = new PreferenceStore(this.myApplication);
                                PreferenceStore.instance = store2;
                            }
                            final boolean appOpenMainShow = store2.preferences.getBoolean("appopen_main_id_show", false);
                            PreferenceStore store3 = PreferenceStore.instance;
                            if (store3 == null) {
                                store3 = new PreferenceStore(this.myApplication);
                                PreferenceStore.instance = store3;
                            }
                            String savedAdId = store3.preferences.getString("appopen_main_id", "");
                            final String adId = savedAdId != null ? savedAdId : "";
                            // Example: isUserSubscribed true means no ad at all, and
                            // isUserSubscribed false with appopen_main_id_show false also means
                            // none; only false and true go on.
                            if (!isUserSubscribed && appOpenMainShow) {
                                final Activity activity2 = this.currentActivity;
                                if (activity2 != null) {
                                    // When an ad is cached, callbacks are attached before show. On
                                    // dismissal or failure, they clear the cached ad and then
                                    // start loading the next one with the same id and flag.
                                    if (AppOpenImplementation.INSTANCE.isAdAvailable()) {
                                        AppOpenAd appOpenAd = AppOpenImplementation.INSTANCE.getAppOpenAd();
                                        if (appOpenAd != null) {
                                            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    AppOpenImplementation appOpenImplementation = AppOpenImplementation.INSTANCE;
                                                    appOpenImplementation.setAppOpenAd(null);
                                                    Log.i("Ads_", "Show App Open From Application Class");
                                                    appOpenImplementation.fetchAd(new AdItem(adId, appOpenMainShow), activity2);
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    AppOpenImplementation appOpenImplementation = AppOpenImplementation.INSTANCE;
                                                    appOpenImplementation.setAppOpenAd(null);
                                                    Log.i("Ads_", "Show App Open From Application Class");
                                                    appOpenImplementation.fetchAd(new AdItem(adId, appOpenMainShow), activity2);
                                                }

                                                // Nothing happens when the ad appears; the cache is
                                                // cleared only on dismissal or failure.
                                                @Override
                                                public void onAdShowedFullScreenContent() {
                                                }
                                            });
                                        }
                                        // The ad is read from the cache again instead of reusing
                                        // appOpenAd, and show is skipped if the cache now holds
                                        // null.
                                        AppOpenAd appOpenAd2 = AppOpenImplementation.INSTANCE.getAppOpenAd();
                                        if (appOpenAd2 != null) {
                                            appOpenAd2.show(activity2);
                                            return;
                                        }
                                        return;
                                    }
                                    // With no ad available, nothing is shown on this start; the
                                    // fetch only prepares an ad for a later one.
                                    AppOpenImplementation.INSTANCE.fetchAd(new AdItem(adId, appOpenMainShow), activity2);
                                    return;
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    public final DigiApplicationdigiClass getMyApplication() {
        return this.myApplication;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Create, start and resume all overwrite currentActivity, so it follows the newest
        // activity; pause, stop and save-state leave it unchanged.
        this.currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume also logs the activity's local class name, using an empty string if that name is
        // null.
        String localClassName = activity.getLocalClassName();
        if (localClassName == null) {
            localClassName = "";
        }
        Log.d("name__", localClassName);
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Replaces the application passed to new PreferenceStore instances in onStart; the
     * registrations made in the constructor stay with the original application.
     */
    public final void setMyApplication(DigiApplicationdigiClass digiApplicationdigiClass) {
        this.myApplication = digiApplicationdigiClass;
    }
}
