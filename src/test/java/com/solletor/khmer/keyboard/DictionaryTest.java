/*
 * Exercises the dictionary activity's search against a local dictionary server, checking the shown
 * views, toasts and share text. setUp reports the VM as Dalvik, clears cached preferences, starts
 * the server and stores its base URL before building the activity. tearDown restores the VM name
 * and stops the server and Koin. search() types a word, taps the search icon and polls the main
 * looper until a toast appears or the progress layout is hidden. It returns the toast text, or
 * null when there was none, which tests treat as a successful look-up.
 */
package com.solletor.khmer.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.solletor.khmer.keyboard.databinding.ActivitydigidictionaryBinding;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DictionaryActivityDigital;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.util.AppPreferences;
import app.adapter.SynonymsAdapter;
import dictionaryapi.LocalDictionaryServer;

/** The dictionary screen against the local stand-in of the dictionary service. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    private LocalDictionaryServer server;
    private String vmName;
    private DictionaryActivityDigital activity;
    private ActivitydigidictionaryBinding b;

    @Before
    public void setUp() throws Exception {
        // Retrofit hands its callbacks to the main thread only on an Android VM, as on a phone.
        vmName = System.getProperty("java.vm.name");
        // The real value is kept in vmName so tearDown can put it back for later tests.
        System.setProperty("java.vm.name", "Dalvik");
        AppPreferences.current = null; // the store kept from an earlier test's application
        server = LocalDictionaryServer.start(0);
        useService(server.baseUrl());
        activity = Robolectric.buildActivity(DictionaryActivityDigital.class).setup().get();
        b = activity.getBinding();
    }

    @After
    public void tearDown() {
        server.stop();
        System.setProperty("java.vm.name", vmName);
        GlobalContext.INSTANCE.stop();
    }

    /**
     * Written synchronously. The activity picks up a changed URL even after it is built, as
     * anEmptyErrorBodyIsReportedWithoutACrash shows by switching the URL after setUp.
     */
    private static void useService(String base) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(DictionaryActivityDigital.KEY_DICTIONARY_BASE_URL, base).commit();
    }

    /**
     * Same polling as elsewhere: up to 10 s, idling the main looper every 20 ms, with one last
     * idle, and no failure on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String search(String word) throws InterruptedException {
        // Clears earlier toasts so one from a previous search is not taken as this search's
        // answer.
        ShadowToast.reset();
        b.etInputDictionary.setText(word);
        b.ivSearchInputDictionary.performClick();
        // Errors end in a toast and success ends with the progress layout hidden, so either
        // condition means the look-up has finished.
        waitFor(() -> ShadowToast.getLatestToast() != null || b.layoutProgress.getVisibility() == View.GONE);
        return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void knownWordShowsItsDefinitionsExamplesAndSynonyms() throws Exception {
        // Typed as "Happy" but shown as "happy", so the word is lowercased on the way.
        search("Happy");
        assertEquals(View.VISIBLE, b.detailLayoutDictionary.getVisibility());
        assertEquals("happy", b.tvWordOriginal.getText().toString());
        assertEquals("adjective", b.tvWordType.getText().toString());
        // Each definition is numbered with its index and three spaces, e.g. "1   ".
        assertEquals("1   Feeling or showing pleasure and contentment.", b.tvWebFirstSecond.getText().toString());
        assertEquals("2   Fortunate and convenient.", b.tvWebSentenceSecond.getText().toString());
        assertEquals("1   She was happy to see her friends again.", b.tvSampleSentenceFirst.getText().toString());
        assertEquals(View.VISIBLE, b.layoutSynonyms.getVisibility());
        SynonymsAdapter synonyms = (SynonymsAdapter) b.listSynonyms.getAdapter();
        assertNotNull(synonyms);
        // Seven synonyms, the first "glad"; the share text lists them comma-separated after
        // "Synonyms : ".
        assertEquals(7, synonyms.getItemCount());
        assertEquals("glad", synonyms.synonyms.get(0));
        assertTrue(activity.buildShareText().contains("Synonyms : glad,cheerful,"));
    }

    @Test
    public void aSecondLookUpShowsNothingOfTheWordBefore() throws Exception {
        // Looking up "run" first fills the second-definition, example and synonym views. "water"
        // has none of these, so they must be hidden again rather than keep the earlier word's
        // content.
        search("run");
        search("water");
        assertEquals("water", b.tvWordOriginal.getText().toString());
        assertEquals("noun", b.tvWordType.getText().toString());
        assertEquals(View.GONE, b.tvWebSentenceSecond.getVisibility());
        assertEquals(View.GONE, b.layoutSampleSentences.getVisibility());
        assertEquals(View.GONE, b.layoutSynonyms.getVisibility());
        // With only one definition, the share text holds just the word, type and first definition
        // lines, each ending in a newline.
        assertEquals("Word : water\nType : noun\nDigiDefinition : 1   The clear liquid that falls as rain and fills "
                + "rivers and seas.\n", activity.buildShareText());
    }

    @Test
    public void unknownWordShowsTheServiceMessage() throws Exception {
        // The service's own error message is shown verbatim as the toast.
        assertEquals("No definitions were found for the word \"qwzx\".", search("qwzx"));
        assertEquals(View.GONE, b.layoutProgress.getVisibility());
        assertEquals(View.GONE, b.detailLayoutDictionary.getVisibility());
    }

    @Test
    public void anEmptyErrorBodyIsReportedWithoutACrash() throws Exception {
        // A path the server does not serve yields a 404 with an empty body; the toast then shows
        // the status code and reason.
        useService(server.baseUrl() + "/elsewhere");
        assertEquals("404 Not Found", search("happy"));
        assertEquals(View.GONE, b.layoutProgress.getVisibility());
    }

    @Test
    public void theConversationsDestinationLanguageIsTheLookUpLanguage() {
        // With no stored conversation language the look-up language is English.
        assertEquals("en", activity.getLanguageCode());
        // The conversation screen stores the code of its destination language.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("lastSelectedConversationDestLan", "hi").commit();
        // A fresh activity reads the stored code when it is created, so an already built one is
        // not expected to change.
        assertEquals("hi", Robolectric.buildActivity(DictionaryActivityDigital.class).setup().get().getLanguageCode());
        // A language the dictionary does not have keeps English.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("lastSelectedConversationDestLan", "km").commit();
        // "km" is not a dictionary language, so the code falls back to "en".
        assertEquals("en", Robolectric.buildActivity(DictionaryActivityDigital.class).setup().get().getLanguageCode());
    }

    @Test
    public void emptyFieldAndSeveralWordsAreRefused() throws Exception {
        // An empty field is refused before any request, so the progress layout never appears.
        assertEquals("Enter Single word", search(""));
        assertEquals(View.GONE, b.layoutProgress.getVisibility());

        // The keyboard's search action checks the same field and refuses two words.
        ShadowToast.reset();
        b.etInputDictionary.setText("ice cream");
        // The keyboard's search action reaches the field's editor-action listener, which refuses
        // input containing a space.
        b.etInputDictionary.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Please enter single word only", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, b.layoutProgress.getVisibility());
    }
}
