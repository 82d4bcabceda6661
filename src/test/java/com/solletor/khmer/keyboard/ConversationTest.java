/*
 * Drives the conversation activity through its generated view binding against a local translation
 * server. setUp clears the cached AppPreferences, stores the server's base URL, grants the
 * microphone permission and builds the activity. tearDown stops the server and Koin's global
 * context so the next test's application can start Koin again. Speech is simulated by clicking a
 * mic button, catching the recogniser intent the activity starts for a result and handing back a
 * result carrying the phrase. Translated rows arrive asynchronously, so tests poll the main looper
 * until the adapter reaches the expected count before reading items or laid-out rows.
 */
package com.solletor.khmer.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import com.solletor.khmer.keyboard.databinding.ActivitydigiconversationBinding;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiConversationTable;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiConversationActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiLanguageActivityDigital;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.util.AppPreferences;
import app.adapter.ConversationAdapter;
import libretranslate.LocalLibreTranslateServer;
import translation.TranslationUtils;

/** The conversation screen: each side's speech is translated, kept and listed; delete-all. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    private LocalLibreTranslateServer server;
    private DigiConversationActivityDigital activity;
    private ActivitydigiconversationBinding b;

    @Before
    public void setUp() throws Exception {
        AppPreferences.current = null; // the store kept from an earlier test's application
        Application app = RuntimeEnvironment.getApplication();
        server = LocalLibreTranslateServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(TranslationUtils.KEY_BASE_URL, server.baseUrl()).commit();
        // Granted before the activity is built so the mic buttons find the permission already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity = Robolectric.buildActivity(DigiConversationActivityDigital.class).setup().get();
        b = activity.getBinding();
    }

    @After
    public void tearDown() {
        server.stop();
        // Without this, Koin's global context would still be running when the next test's
        // Application tries to start it.
        GlobalContext.INSTANCE.stop();
    }

    /**
     * Polls for up to 10 s of wall-clock time, running main-looper tasks between 20 ms sleeps so
     * results posted from other threads are delivered. A final idle runs whatever was posted
     * during the last sleep. A timeout does not fail here; the caller's next assertion does.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a side's mic and answers the recogniser's request with the phrase; gives the request. */
    private Intent speak(View mic, String phrase) {
        mic.performClick();
        // Takes the oldest request recorded by the shadow; it is null if the click started nothing
        // for a result.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(asked);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList(phrase)));
        // Delivers the result to the activity as if the recogniser had returned RESULT_OK for that
        // very request.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        return asked.intent;
    }

    private String shownTranslation(int position) {
        // RecyclerView binds view holders only during layout; without measure and layout,
        // findViewHolderForAdapterPosition would return null.
        b.rcvConversation.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        b.rcvConversation.layout(0, 0, 1080, 1920);
        View row = b.rcvConversation.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tvChatOutput)).getText().toString();
    }

    @Test
    public void eachSideIsTranslatedTheirWayStoredAndShown() throws Exception {
        ConversationAdapter adapter = activity.mAdapter;
        Intent asked = speak(b.clLeftMicButton, "សួស្តី");
        // The left mic speaks the source language, so the request must carry the view model's
        // recogniser tag for "km".
        assertEquals(activity.getViewModel().recognizerLanguage("km"), asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // The row appears only after the server's translation comes back.
        waitFor(() -> adapter.getItemCount() == 1);

        DigiConversationTable row = adapter.getItems().get(0);
        assertEquals("សួស្តី", row.inputString);
        // The local server is expected to translate the Khmer greeting as "hello", and the row is
        // stored with km as source and en as destination.
        assertEquals("hello", row.outputString);
        assertEquals("km", row.sourceLanCode);
        assertEquals("en", row.destLanCode);
        assertEquals("hello", shownTranslation(0));
        assertEquals(View.GONE, b.imgNoConversation.getVisibility());

        // The right mic reverses the direction, so the English phrase comes back as the Khmer
        // greeting with en to km.
        speak(b.clRightMicButton, "hello");
        waitFor(() -> adapter.getItemCount() == 2);
        row = adapter.getItems().get(1);
        assertEquals("hello", row.inputString);
        assertEquals("សួស្តី", row.outputString);
        assertEquals("en", row.sourceLanCode);
        assertEquals("km", row.destLanCode);
    }

    @Test
    public void deleteAllEmptiesTheList() throws Exception {
        ConversationAdapter adapter = activity.mAdapter;
        speak(b.clLeftMicButton, "សួស្តី");
        waitFor(() -> adapter.getItemCount() == 1);

        // Delete asks for confirmation; the newest dialog is the one just shown.
        b.btnDelete.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.confirmButton).performClick();
        // The list empties only after the confirm button, and the empty-state image returns once
        // the count reaches zero.
        waitFor(() -> adapter.getItemCount() == 0);
        assertEquals(0, adapter.getItemCount());
        assertEquals(View.VISIBLE, b.imgNoConversation.getVisibility());
    }

    @Test
    public void longPressSelectsARowAndBackLeavesSelection() throws Exception {
        ConversationAdapter adapter = activity.mAdapter;
        speak(b.clLeftMicButton, "សួស្តី");
        waitFor(() -> adapter.getItemCount() == 1);
        // Called only for its measure and layout, so that row 0 has a view holder to long-press.
        shownTranslation(0);

        // A long press enters selection mode: the selection bar replaces the delete button and the
        // count reads "(1)".
        b.rcvConversation.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(View.VISIBLE, b.clLongPressLayout.getVisibility());
        assertEquals(View.GONE, b.btnDelete.getVisibility());
        assertEquals("(1)", b.selectedCountText.getText().toString());

        // Back ends selection mode while the activity stays open, clearing the selected positions
        // and restoring the delete button.
        activity.onBackPressed();
        assertEquals(0, adapter.getSelectedPositions().size());
        assertEquals(View.GONE, b.clLongPressLayout.getVisibility());
        assertEquals(View.VISIBLE, b.btnDelete.getVisibility());
    }

    @Test
    public void pickedTargetLanguageArrivesAndIsKept() throws Exception {
        // The target-language label opens the language picker for a result.
        b.tvOutputLanguageText.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DigiLanguageActivityDigital.class.getName(), asked.intent.getComponent().getClassName());
        // The extra key is spelled "lnguage_code", as the activity reads it.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("lnguage_code", "fr"));

        assertEquals("fr", activity.getTargetLanguageCode());
        assertEquals(activity.getViewModel().localizeLanguageName("fr"), b.tvOutputLanguageText.getText().toString());
        // The choice is persisted under lastSelectedConversationDestLan, the key DictionaryTest
        // reads back as the dictionary's look-up language.
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("lastSelectedConversationDestLan", null));
    }
}
