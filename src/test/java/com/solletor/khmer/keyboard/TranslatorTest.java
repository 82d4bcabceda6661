/*
 * Drives the translator activity and its language picker against a local translation server. Each
 * test starts the server on a free port, and setUp writes its base URL into the default shared
 * preferences before any activity is built. setUp also marks the active network as Wi-Fi so that
 * the translate button's connectivity check passes. Translations and database writes finish on
 * background threads. waitFor idles the main looper in a loop with a 10 s limit, and offMain runs
 * Room queries away from the main thread. tearDown stops the server and Koin and resets the
 * AppPreferences holder.
 */
package com.solletor.khmer.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiFavoriteTable;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiLanguageActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.translation.LanguageItem;
import app.util.AppPreferences;
import app.util.LanguageList;
import databinding.ActivitydigitranslationBinding;
import libretranslate.LocalLibreTranslateServer;
import translation.TranslationUtils;

/** The translator screen and its language picker, against the local LibreTranslate stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    /**
     * Started fresh in setUp. The failing-service test stops it and starts a replacement, so
     * tearDown always has a running server to stop.
     */
    private LocalLibreTranslateServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, and baseUrl() reports the address actually
        // bound.
        server = LocalLibreTranslateServer.start(0);
        // commit() writes synchronously, so the URL is in place before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(TranslationUtils.KEY_BASE_URL, server.baseUrl()).commit();
        // Online over Wi-Fi, as the translate button's check wants.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The capabilities are attached to the current active network, so queries about that
        // network report Wi-Fi transport.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() {
        server.stop();
        GlobalContext.INSTANCE.stop();
        AppPreferences.current = null; // the store is kept per process; each test has a fresh app
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // This loop never asserts. It returns after 10 s either way and idles once more, so
        // callbacks posted in the final state still run, and the caller's assertions decide the
        // outcome.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T offMain(Callable<T> query) throws Exception {
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    @Test
    public void khmerTextIsTranslatedToEnglishShownAndKeptInHistory() throws Exception {
        DigiTranslationActivityDigital activity = Robolectric.buildActivity(DigiTranslationActivityDigital.class).setup().get();
        ActivitydigitranslationBinding b = activity.getBinding();
        // A fresh app defaults to Khmer as the source and English as the destination.
        assertEquals("km", activity.sourceLanguageCode);
        assertEquals("en", activity.destLanguageCode);

        b.etInputText.setText("សួស្តី ពិភពលោក");
        b.tvTranslateButton.performClick();
        // The request goes to the local server, and its reply reaches the view only through the
        // main looper, which waitFor idles.
        waitFor(() -> b.tvOutputText.getText().length() > 0);

        assertEquals("hello world", b.tvOutputText.getText().toString());
        assertEquals(View.VISIBLE, b.outputContainer.getVisibility());
        assertEquals(View.VISIBLE, b.tvTranslateButton.getVisibility());
        assertEquals(View.GONE, b.progressBar.getVisibility());

        // history is the activity's row for this translation. The test waits for its id to become
        // nonzero before reading the row back by that id.
        DigiTranslationTable history = activity.history;
        waitFor(() -> history.id != 0);
        DigiTranslationTable row = offMain(() ->
                activity.getViewModel().repository.translationDao.getTranslationRecord(history.id));
        assertEquals("សួស្តី ពិភពលោក", row.inputString);
        assertEquals("hello world", row.outputString);
        assertEquals("km", row.sourceLanCode);
        assertEquals("en", row.destLanCode);

        // The favourite button stores the row among the favourites.
        b.imgOutputFavButton.performClick();
        // The favourite write is not tied to the main looper, so the database itself is polled for
        // up to 200 × 20 ms.
        DigiFavoriteTable favourite = null;
        for (int i = 0; i < 200 && favourite == null; i++) {
            Thread.sleep(20);
            favourite = offMain(() -> activity.getViewModel().repository.favouriteDao.getFavoriteRecord(history.id));
        }
        assertNotNull(favourite);
        assertEquals("hello world", favourite.outputString);
        assertTrue(offMain(() -> activity.getViewModel().repository.translationDao.getTranslationRecord(history.id)).isFavorite);
    }

    @Test
    public void spokenInputArrivesInTheInputField() {
        // With RECORD_AUDIO granted, the next activity the mic click starts is the speech
        // recognizer.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DigiTranslationActivityDigital activity = Robolectric.buildActivity(DigiTranslationActivityDigital.class).setup().get();
        activity.getBinding().clMicButton.performClick();
        Intent speech = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // The recognizer is asked for the current source language, km.
        assertEquals("km", speech.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList("សួស្តី")));
        // Delivers a made-up recognizer result to the activity's result handler for that same
        // intent. The 2 s of looper time lets any delayed update reach the field.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, heard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("សួស្តី", activity.getBinding().etInputText.getText().toString());
    }

    @Test
    public void outputIsCopiedAndShared() {
        DigiTranslationActivityDigital activity = Robolectric.buildActivity(DigiTranslationActivityDigital.class).setup().get();
        // The output is set directly on the view, and copying and sharing must both pick up
        // whatever text it holds.
        activity.getBinding().tvOutputText.setText("hello world");
        activity.getBinding().imgOutputCopyButton.performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("hello world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.getBinding().imgOutputShareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a send intent in a chooser, so the text is read from the inner EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello world", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pickedLanguageComesBackToTheTranslator() throws Exception {
        DigiTranslationActivityDigital translator = Robolectric.buildActivity(DigiTranslationActivityDigital.class).setup().get();
        // Tapping the output language opens the picker for the destination.
        translator.getBinding().tvOutputLanguageText.performClick();
        ShadowActivity shadowTranslator = shadowOf(translator);
        Intent pick = shadowTranslator.getNextStartedActivity();
        assertEquals(DigiLanguageActivityDigital.class.getName(), pick.getComponent().getClassName());

        // The picker is built with the translator's own intent, so it sees whatever extras the
        // translator put in.
        DigiLanguageActivityDigital picker = Robolectric.buildActivity(DigiLanguageActivityDigital.class, pick).setup().get();
        int french = -1;
        // Finds the index of "fr" in the shared language list. If "fr" is absent the index stays
        // -1 and the later holder lookup fails.
        ArrayList<LanguageItem> languages = LanguageList.INSTANCE.getLanguages();
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).code.equals("fr")) french = i;
        }
        RecyclerView list = picker.findViewById(R.id.rvLanguage);
        // The list is scrolled and idled, then measured and laid out by hand at 480 × 800, so that
        // a view holder exists for the French row before the click.
        list.scrollToPosition(french);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(french).itemView.performClick();

        // The pick finishes the picker with RESULT_OK. The two activities were built separately,
        // so the result is handed back to the translator by hand.
        assertTrue(picker.isFinishing());
        ShadowActivity shadowPicker = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadowPicker.getResultCode());
        shadowTranslator.receiveResult(pick, shadowPicker.getResultCode(), shadowPicker.getResultIntent());

        assertEquals("fr", translator.destLanguageCode);
        assertEquals(languages.get(french).name, translator.getBinding().tvOutputLanguageText.getText().toString());
        // The pair is kept for the next visit.
        assertEquals("fr", Robolectric.buildActivity(DigiTranslationActivityDigital.class).setup().get().destLanguageCode);
    }

    @Test
    public void emptyInputIsRefused() {
        DigiTranslationActivityDigital activity = Robolectric.buildActivity(DigiTranslationActivityDigital.class).setup().get();
        // With no input text, the empty toast appears and no output, progress bar or history row
        // follows.
        activity.getBinding().tvTranslateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.empty), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.getBinding().outputContainer.getVisibility());
        assertEquals(View.GONE, activity.getBinding().progressBar.getVisibility());
        assertNull(activity.history);
    }

    @Test
    public void sameSourceAndDestinationIsRefused() {
        DigiTranslationActivityDigital activity = Robolectric.buildActivity(DigiTranslationActivityDigital.class).setup().get();
        // The destination field is set directly to the source code km, bypassing the picker.
        activity.destLanguageCode = "km";
        activity.getBinding().etInputText.setText("សួស្តី");
        activity.getBinding().tvTranslateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.sourcedigianddigitrandiginotdiginame), ShadowToast.getTextOfLatestToast());
        assertNull(activity.history);
    }

    @Test
    public void failedServiceCallLeavesOutputHiddenAndTheButtonUsable() throws Exception {
        // Stopping the server first makes the request fail, and the test waits for the button to
        // come back.
        server.stop();
        DigiTranslationActivityDigital activity = Robolectric.buildActivity(DigiTranslationActivityDigital.class).setup().get();
        ActivitydigitranslationBinding b = activity.getBinding();
        b.etInputText.setText("សួស្តី");
        b.tvTranslateButton.performClick();
        waitFor(() -> b.tvTranslateButton.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, b.tvTranslateButton.getVisibility());
        assertEquals(View.GONE, b.progressBar.getVisibility());
        assertEquals(View.GONE, b.outputContainer.getVisibility());
        assertNull(activity.history);
        // A new server replaces the stopped one so that tearDown's stop() has a live server to
        // stop.
        server = LocalLibreTranslateServer.start(0);
    }

    @Test
    public void swapExchangesTheLanguages() {
        DigiTranslationActivityDigital activity = Robolectric.buildActivity(DigiTranslationActivityDigital.class).setup().get();
        // The swap takes effect without any looper idling: both codes and the input label change
        // at once.
        activity.findViewById(R.id.clSwapButtonCrd).performClick();
        assertEquals("en", activity.sourceLanguageCode);
        assertEquals("km", activity.destLanguageCode);
        // The input label must now begin with the English name.
        assertTrue(activity.getBinding().tvInputLanguageText.getText().toString().startsWith("English"));
    }
}
