/*
 * Exercises the Room database and services resolved from Koin. Rows are written and read back
 * through the translation, favourite and conversation DAOs. The TranslationManager toggles
 * favourites across two tables, maps language codes to names and recognizer tags, and drives
 * text-to-speech. Every query goes through io() on its own single-thread executor, and the
 * asynchronous favourite writes are polled with waitFor until both tables agree. koin() makes the
 * Application, and so Koin, exist before each lookup, and Koin is stopped after each test.
 */
package com.solletor.khmer.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.DigiMyDatabase;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.CondigiTblDao;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.FavdigiTblDAO;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.TrandigiTblDAO;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiConversationTable;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiFavoriteTable;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable;

import android.speech.tts.TextToSpeech;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.translation.TranslationManager;

/**
 * The Room database and the services of the Koin module: rows written and read back through the
 * DAOs, the favourite toggle, language names.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stop();
    }

    private static <T> T koin(Class<T> type) {
        // Touching the Application makes sure it has been created, and with it the Koin container,
        // before the lookup.
        RuntimeEnvironment.getApplication();
        // With no qualifier and no parameters, the plain definition for the type is returned.
        return KoinJavaComponent.get(type, null, null);
    }

    /** Room refuses the main thread, as the app's background tasks do. */
    private static <T> T io(Callable<T> work) throws Exception {
        // get() blocks until the work ends, and any exception the work throws comes back wrapped
        // in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 × 25 ms, about 5 s. The final assert evaluates the condition once more,
        // so a condition that turns true during the last sleep still passes.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Lets a query that throws checked exceptions run inside a BooleanSupplier, turning any
     * failure into an AssertionError that stops the test at once.
     */
    private static boolean ioCheck(Callable<Boolean> check) {
        try {
            return io(check);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void historyFavouriteAndChatRowsAreStoredAndReadBack() throws Exception {
        TrandigiTblDAO history = koin(TrandigiTblDAO.class);
        FavdigiTblDAO favourites = koin(FavdigiTblDAO.class);
        CondigiTblDao chats = koin(CondigiTblDao.class);

        DigiTranslationTable row = new DigiTranslationTable("hello", "សួស្តី", "en", "km", false);
        // insert returns the generated row id, so the two ids are positive and differ.
        long id1 = io(() -> history.insert(row));
        long id2 = io(() -> history.insert(new DigiTranslationTable("cat", "ឆ្មា", "en", "km", true)));
        assertTrue(id1 > 0);
        assertTrue(id2 != id1);
        // The DAO looks rows up by an int, so the long row id is narrowed.
        DigiTranslationTable back = io(() -> history.getTranslationRecord((int) id1));
        assertEquals("hello", back.inputString);
        assertEquals("សួស្តី", back.outputString);
        assertEquals("km", back.destLanCode);
        // Only "cat" was inserted with the flag set to true, so exactly one row comes back.
        List<DigiTranslationTable> starred = io(() -> history.getAllFavItems(true));
        assertEquals(1, starred.size());
        assertEquals("cat", starred.get(0).inputString);

        DigiFavoriteTable fav = new DigiFavoriteTable();
        // The favourite row reuses the history row's id, so it can be looked up by that same
        // number.
        fav.id = (int) id2;
        fav.inputString = "cat";
        fav.outputString = "ឆ្មា";
        fav.sourceLanCode = "en";
        fav.destLanCode = "km";
        fav.isFavorite = true;
        io(() -> { favourites.insert(fav); return null; });
        DigiFavoriteTable favBack = io(() -> favourites.getFavoriteRecord((int) id2));
        assertEquals("ឆ្មា", favBack.outputString);
        assertTrue(favBack.isFavorite);

        // An id of 0 leaves Room to assign it. chatMode is true for the first row and false for
        // the second, so filtering on true returns only "good night".
        io(() -> { chats.insert(new DigiConversationTable(0, "good night", "រាត្រីសួស្តី", "en", "km", true)); return null; });
        io(() -> { chats.insert(new DigiConversationTable(0, "អរគុណ", "thank you", "km", "en", false)); return null; });
        List<DigiConversationTable> mine = io(() -> chats.getAllByChatMode(true));
        assertEquals(1, mine.size());
        assertEquals("good night", mine.get(0).inputString);
        // This lookup takes the id as a String, unlike the int lookups of the other DAOs.
        DigiConversationTable byId = io(() -> chats.getConversationRecord(String.valueOf(mine.get(0).id)));
        assertEquals("រាត្រីសួស្តី", byId.outputString);
        assertTrue(byId.chatMode);

        // Deleting a history row by its id leaves the other one.
        io(() -> { history.delete(Collections.singletonList(back)); return null; });
        assertNull(io(() -> history.getTranslationRecord((int) id1)));
        assertNotNull(io(() -> history.getTranslationRecord((int) id2)));
    }

    @Test
    public void favouriteToggleStoresAndRemovesTheFavourite() throws Exception {
        TranslationManager manager = koin(TranslationManager.class);
        DigiTranslationTable row = new DigiTranslationTable("water", "ទឹក", "en", "km", false);
        // Inserts through the manager's DAO and copies the generated id back, because
        // toggleFavourite and every later lookup key on row.id. The cast unboxes the Long and then
        // narrows it.
        row.id = (int) (long) io(() -> manager.translationDao.insert(row));

        row.isFavorite = true;
        manager.toggleFavourite(row);
        // Both conditions are checked in one background query, so the wait ends only when both
        // writes are visible.
        waitFor(() -> ioCheck(() -> manager.favouriteDao.getFavoriteRecord(row.id) != null
                && manager.translationDao.getTranslationRecord(row.id).isFavorite));
        DigiFavoriteTable fav = io(() -> manager.favouriteDao.getFavoriteRecord(row.id));
        assertEquals("water", fav.inputString);
        assertEquals("ទឹក", fav.outputString);
        assertEquals("en", fav.sourceLanCode);
        assertEquals("km", fav.destLanCode);

        row.isFavorite = false;
        manager.toggleFavourite(row);
        waitFor(() -> ioCheck(() -> manager.favouriteDao.getFavoriteRecord(row.id) == null
                && !manager.translationDao.getTranslationRecord(row.id).isFavorite));
        assertEquals(0, io(() -> manager.translationDao.getAllFavItems(true)).size());
    }

    @Test
    public void languageCodesMapToNamesAndRecognizerTags() {
        TranslationManager manager = koin(TranslationManager.class);
        assertEquals("Khmer", manager.localizeLanguageName("km"));
        assertEquals("English", manager.localizeLanguageName("en"));
        assertEquals("zh_CN", manager.localizeLanguageName("zh-CN"));
        // Matching is exact: other spellings and unknown codes come back unchanged.
        assertEquals("EN", manager.localizeLanguageName("EN"));
        // A known code comes back as is, and the unknown "xx" falls back to "en".
        assertEquals("km", manager.findLanguageCode("km"));
        assertEquals("en", manager.findLanguageCode("xx"));
        // languageForCode returns the list item, and its name holds the display text.
        assertEquals("Tagalog (Tagalog)", manager.languageForCode("tl").name);
    }

    @Test
    public void speechWaitsForTheEngineThenSpeaksInTheCodesLanguageAndStops() {
        TranslationManager manager = koin(TranslationManager.class);
        // The manager built its TextToSpeech when Koin resolved it, so the last shadow instance is
        // its engine. speak is called before onInit reports SUCCESS, and the text must still be
        // spoken afterwards.
        ShadowTextToSpeech tts = Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        manager.speakInLanguage("zh_TW", "你好");
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("你好", tts.getLastSpokenText());
        // The recognizer-style tag "zh_TW" selects Locale.TRADITIONAL_CHINESE.
        assertEquals(Locale.TRADITIONAL_CHINESE, tts.getCurrentLanguage());
        manager.stopSpeech();
        assertTrue(tts.isStopped());
    }

    @Test
    public void clearAllTablesEmptiesEveryTable() throws Exception {
        DigiMyDatabase db = koin(DigiMyDatabase.class);
        io(() -> db.trandigiDao().insert(new DigiTranslationTable("a", "b", "en", "km", true)));
        io(() -> { db.condigiDao().insert(new DigiConversationTable(0, "a", "b", "en", "km", false)); return null; });
        DigiFavoriteTable fav = new DigiFavoriteTable();
        fav.inputString = "a";
        io(() -> { db.favdigiDao().insert(fav); return null; });

        io(() -> { db.clearAllTables(); return null; });

        // Each query is one that would have matched the row inserted into that table: translations
        // with flag true, conversations with chatMode false, favourites with false. An empty
        // result therefore shows the row is gone, not merely filtered out.
        assertEquals(0, io(() -> db.trandigiDao().getAllFavItems(true)).size());
        assertEquals(0, io(() -> db.condigiDao().getAllByChatMode(false)).size());
        assertEquals(0, io(() -> db.favdigiDao().getAllFavItems(false)).size());
    }
}
