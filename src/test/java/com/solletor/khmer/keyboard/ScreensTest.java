/*
 * Exercises the app's screens under Robolectric: settings switches, the theme grid, translation
 * history, favourites and the translator. Each test checks both the views and what the screens
 * saved. Every test starts from the application's default preferences, with the app's own keyboard
 * enabled and chosen. Database work runs on a worker thread through offMain, while waitFor keeps
 * idling the main looper until a screen's adapter catches up with the data. holderAt lays out a
 * RecyclerView so a row's view holder exists to be clicked. nextStarted hands back the intent a
 * click started, which a test then uses to build the next screen.
 */
package com.solletor.khmer.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiFavoriteTable;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable;
import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiFavoriteActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiHistoryActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSettingActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiThemeActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiTranslationActivityDigital;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.adapter.ThemeAdapter;
import app.translation.TranslationManager;
import app.util.AppPreferences;
import databinding.FavoriteItemBinding;
import databinding.ThemeItemBinding;
import kotlinx.coroutines.CoroutineScopeKt;
import model.ThemeTable;
import ui.holder.ThemeViewHolder;
import ui.holder.ItemActionViewHolder;
import ui.holder.HistoryViewHolder;

/** Settings, themes, history and favourites screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The test's application, used as context for preferences, system services and strings.
     */
    private Context app;
    /**
     * Read directly to check what the screens saved.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The shared preference wrapper outlives a test's application; start from this one's.
        AppPreferences.current = null;
        // Our keyboard enabled and selected, so no screen sends the user to keyboard setup.
        ComponentName ours = new ComponentName(app, DigiKeyboardServiceDigital.class);
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(ours.getPackageName(), ours.getClassName(), "Khmer", null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ours.flattenToShortString());
    }

    @After
    public void tearDown() {
        // Stops Koin so the next test's application can start it again.
        GlobalContextExtKt.stopKoin();
    }

    /**
     * Polls done for up to 10_000 ms, idling the main looper every 20 ms so callbacks posted there
     * by background work can run; that is at most about 500 rounds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle and check after the loop: a condition met during the last sleep still
        // passes, and one never met fails with the message.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", done.getAsBoolean());
    }

    private static <T> T offMain(Callable<T> query) throws Exception {
        // Runs the call on a new worker thread and blocks until it ends. It returns the result, or
        // rethrows a failure wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    private static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        // Scroll, measure and layout must run in this order, because rows get view holders only in
        // a layout pass; without it findViewHolderForAdapterPosition returns null and the caller's
        // cast fails.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static DigiTranslationTable storeTranslation(TranslationManager tm, String in, String out) throws Exception {
        // Direction en to km, not marked as a favourite.
        DigiTranslationTable row = new DigiTranslationTable(in, out, "en", "km", false);
        // The insert's long row id is narrowed to int and kept on the row, so a test can refer to
        // the same row later, as openingARowFillsTheTranslator does for its favourite.
        row.id = offMain(() -> (int) tm.translationDao.insert(row));
        return row;
    }

    private static Intent nextStarted(Activity activity) {
        // Idles first so a start that a click posted has run.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theTranslatorEndsItsCoroutinesWhenDestroyed() {
        ActivityController<DigiTranslationActivityDigital> controller =
                Robolectric.buildActivity(DigiTranslationActivityDigital.class).setup();
        DigiTranslationActivityDigital screen = controller.get();
        controller.destroy();
        // The activity is itself a coroutine scope; destroying it must cancel that scope, so
        // isActive turns false.
        assertFalse(CoroutineScopeKt.isActive(screen));
    }

    @Test
    public void settingSwitchesAreSavedAndShownAgain() {
        DigiSettingActivityDigital screen = Robolectric.buildActivity(DigiSettingActivityDigital.class).setup().get();
        // A click on the row toggles vibration, while key preview is set on its switch directly;
        // both routes must save.
        screen.findViewById(R.id.vibrateLayout).performClick();
        ((SwitchCompat) screen.findViewById(R.id.keyPreviewCheckbox)).setChecked(true);
        // Two clicks on the sound row; the check below passes true as the default, so the stored
        // value must really be false, not just absent.
        screen.findViewById(R.id.soundLayout).performClick();
        screen.findViewById(R.id.soundLayout).performClick();

        assertTrue(prefs.getBoolean("prefVibrate", false));
        assertTrue(prefs.getBoolean("prefKeyPreview", false));
        assertFalse(prefs.getBoolean("prefSound", true));
        // A fresh screen must read each stored value back into its switch.
        DigiSettingActivityDigital again = Robolectric.buildActivity(DigiSettingActivityDigital.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.vibrateCheckbox)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.keyPreviewCheckbox)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.soundCheckbox)).isChecked());
    }

    @Test
    public void settingAndThemePickedOnTheScreensReachTheKeyboard() {
        // The service is created before any setting changes and is never restarted, so its getter
        // must see a value saved afterwards.
        DigiKeyboardServiceDigital keyboard = Robolectric.buildService(DigiKeyboardServiceDigital.class).create().get();
        assertFalse(keyboard.getVibrateEnabled());
        DigiSettingActivityDigital settings = Robolectric.buildActivity(DigiSettingActivityDigital.class).setup().get();
        settings.findViewById(R.id.vibrateLayout).performClick();
        assertTrue(keyboard.getVibrateEnabled());

        DigiThemeActivityDigital themes = Robolectric.buildActivity(DigiThemeActivityDigital.class).setup().get();
        ((ThemeViewHolder) holderAt(themes.getBinding().rcvThemes, 2)).binding.root.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // What the keyboard's input view is drawn with (its theme index).
        assertEquals(2, AppPreferences.FACTORY.getInstance(keyboard).getSelectedTheme());
    }

    @Test
    public void autoCompletionNeedsPredictionAndGoesOffWithIt() {
        DigiSettingActivityDigital screen = Robolectric.buildActivity(DigiSettingActivityDigital.class).setup().get();
        SwitchCompat auto = screen.findViewById(R.id.autocompletionCheckbox);
        // With prediction off, the autocompletion row refuses: it shows the error toast and its
        // switch stays off.
        screen.findViewById(R.id.autocompletionLayout).performClick();
        assertEquals(app.getString(R.string.autocompletion_erro), ShadowToast.getTextOfLatestToast());
        assertFalse(auto.isChecked());
        // Setting the switch directly is undone too, so the rule holds however the switch is
        // changed.
        auto.setChecked(true);
        assertFalse(auto.isChecked());
        assertFalse(prefs.getBoolean("prefAutoComplate", false));

        // Once prediction is on, the same click turns autocompletion on, and both are saved as
        // true.
        screen.findViewById(R.id.predictionLayout).performClick();
        screen.findViewById(R.id.autocompletionLayout).performClick();
        assertTrue(prefs.getBoolean("prefPrediction", false));
        assertTrue(prefs.getBoolean("prefAutoComplate", false));

        // Clears the recorded toasts so the count below covers only the next click.
        ShadowToast.reset();
        // Turning prediction off also turns autocompletion off; both reads default to true, so a
        // missing key would fail.
        screen.findViewById(R.id.predictionLayout).performClick();
        assertFalse(auto.isChecked());
        assertFalse(prefs.getBoolean("prefPrediction", true));
        assertFalse(prefs.getBoolean("prefAutoComplate", true));
        // Turning prediction off is no mistake of the user's: no error message.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void pickedThemeIsSavedMarkedAndMarkedAgainNextTime() {
        DigiThemeActivityDigital screen = Robolectric.buildActivity(DigiThemeActivityDigital.class).setup().get();
        ThemeAdapter adapter = screen.getThemesAdapter();
        // 24 themes and one ad slot before the fifth, spanning both columns.
        assertEquals(25, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(4));

        RecyclerView grid = screen.getBinding().rcvThemes;
        // Position 7 comes after the single ad slot, so it is theme 6, that is 7 minus one.
        ThemeViewHolder cell = (ThemeViewHolder) holderAt(grid, 7);
        cell.binding.root.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(6, prefs.getInt("selected_theme", -1));
        // Exactly one theme in the view model may be marked, so picking one must clear any earlier
        // mark.
        int selected = 0;
        for (ThemeTable theme : screen.getViewModel().getThemes()) {
            if (theme.selected) selected++;
        }
        assertEquals(1, selected);
        // The holder is fetched again after the click, since the adapter may have rebound its
        // rows.
        ThemeItemBinding picked = ((ThemeViewHolder) holderAt(grid, 7)).binding;
        assertEquals(View.VISIBLE, picked.imgSelected.getVisibility());
        assertNotEquals(View.VISIBLE, ((ThemeViewHolder) holderAt(grid, 0)).binding.imgSelected.getVisibility());

        DigiThemeActivityDigital again = Robolectric.buildActivity(DigiThemeActivityDigital.class).setup().get();
        // A new screen marks theme 6 from the saved index and leaves theme 0 unmarked.
        assertTrue(again.getViewModel().getThemes().get(6).selected);
        assertFalse(again.getViewModel().getThemes().get(0).selected);
    }

    @Test
    public void storedTranslationIsInHistoryAndOnceStarredInFavourites() throws Exception {
        DigiHistoryActivityDigital history = Robolectric.buildActivity(DigiHistoryActivityDigital.class).setup().get();
        // Writes go through the screen's own repository, so the test and the screen use the same
        // database.
        TranslationManager tm = history.getViewModel().repository;
        // With no history, the clear button is hidden.
        assertEquals(View.GONE, history.getBinding().clearHistoryButton.getVisibility());
        storeTranslation(tm, "good morning friend", "bonjour");
        waitFor(() -> history.adapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, history.getBinding().clearHistoryButton.getVisibility());

        // The row counts words and characters of both texts: "good morning friend" has 3 words and
        // 4+1+7+1+6 = 19 characters, "bonjour" has 1 word and 7.
        FavoriteItemBinding row = ((HistoryViewHolder) holderAt(history.getBinding().rvHistory, 0)).binding;
        assertEquals("(3)", row.tvWord.getText().toString());
        assertEquals("(19)", row.tvChar.getText().toString());
        assertEquals("(1)", row.tvWordCountEng.getText().toString());
        assertEquals("(7)", row.tvCharCountEng.getText().toString());
        row.imgFavorite.performClick();
        // Polls the favourites table off the main thread; a failed query counts as not yet done,
        // so polling goes on.
        waitFor(() -> {
            try {
                return offMain(() -> tm.favouriteDao.getAllFavItems(true)).size() == 1;
            } catch (Exception e) {
                return false;
            }
        });

        // A new favourites screen must load the starred row.
        DigiFavoriteActivityDigital favourites = Robolectric.buildActivity(DigiFavoriteActivityDigital.class).setup().get();
        waitFor(() -> favourites.adapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, favourites.getBinding().btnDelete.getVisibility());
        assertEquals(View.GONE, favourites.getBinding().clNoFavrite.getVisibility());

        // The star on the favourites screen removes it there, and un-stars the history row.
        ((ItemActionViewHolder) holderAt(favourites.getBinding().rvFavourite, 0)).binding.imgFavorite.performClick();
        waitFor(() -> favourites.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, favourites.getBinding().clNoFavrite.getVisibility());
        assertEquals(View.GONE, favourites.getBinding().btnDelete.getVisibility());
        // Checked in the translation table itself, through its own favourite query.
        waitFor(() -> {
            try {
                return offMain(() -> tm.translationDao.getAllFavItems(true)).isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void openingARowFillsTheTranslator() throws Exception {
        DigiHistoryActivityDigital history = Robolectric.buildActivity(DigiHistoryActivityDigital.class).setup().get();
        TranslationManager tm = history.getViewModel().repository;
        DigiTranslationTable stored = storeTranslation(tm, "thank you", "អរគុណ");
        waitFor(() -> history.adapter.getItemCount() == 1);
        ((HistoryViewHolder) holderAt(history.getBinding().rvHistory, 0)).binding.root.performClick();

        // The click on a history row starts the translator; a new translator built from that
        // intent must show both texts and the stored language codes.
        Intent open = nextStarted(history);
        assertEquals(DigiTranslationActivityDigital.class.getName(), open.getComponent().getClassName());
        DigiTranslationActivityDigital translator = Robolectric.buildActivity(DigiTranslationActivityDigital.class, open).setup().get();
        assertEquals("thank you", translator.getBinding().etInputText.getText().toString());
        assertEquals("អរគុណ", translator.getBinding().tvOutputText.getText().toString());
        assertEquals("en", translator.sourceLanguageCode);
        assertEquals("km", translator.destLanguageCode);

        // A favourite with the stored translation's id and texts, written straight to the
        // favourites table rather than through a star.
        DigiFavoriteTable favourite = new DigiFavoriteTable();
        favourite.id = stored.id;
        favourite.inputString = "thank you";
        favourite.outputString = "អរគុណ";
        favourite.sourceLanCode = "en";
        favourite.destLanCode = "km";
        favourite.isFavorite = true;
        offMain(() -> { tm.favouriteDao.insert(favourite); return null; });
        DigiFavoriteActivityDigital favourites = Robolectric.buildActivity(DigiFavoriteActivityDigital.class).setup().get();
        waitFor(() -> favourites.adapter.getItemCount() == 1);
        ((ItemActionViewHolder) holderAt(favourites.getBinding().rvFavourite, 0)).binding.root.performClick();

        Intent openFavourite = nextStarted(favourites);
        // The favourites screen hands the whole row over as a Parcelable under favouriteKey.
        DigiFavoriteTable sent = openFavourite.getParcelableExtra("favouriteKey");
        assertEquals("thank you", sent.inputString);
        // A translator built from that intent must show the favourite's output.
        DigiTranslationActivityDigital fromFavourite = Robolectric.buildActivity(DigiTranslationActivityDigital.class, openFavourite).setup().get();
        assertEquals("អរគុណ", fromFavourite.getBinding().tvOutputText.getText().toString());
    }

    @Test
    public void deleteAllEmptiesHistoryAndFavourites() throws Exception {
        DigiHistoryActivityDigital history = Robolectric.buildActivity(DigiHistoryActivityDigital.class).setup().get();
        TranslationManager tm = history.getViewModel().repository;
        storeTranslation(tm, "one", "មួយ");
        // Only this second row is made a favourite.
        DigiTranslationTable two = storeTranslation(tm, "two", "ពីរ");
        two.isFavorite = true;
        // Called with isFavorite already set to true; the later count of one favourite shows it
        // was stored as one.
        tm.toggleFavourite(two);
        waitFor(() -> history.adapter.getItemCount() == 2);

        // The clear button opens a dialog, and the clearing is confirmed through its button.
        history.getBinding().clearHistoryButton.performClick();
        history.dialogView.confirmButton.performClick();
        waitFor(() -> history.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, history.getBinding().clNoHistory.getVisibility());
        assertEquals(View.GONE, history.getBinding().clearHistoryButton.getVisibility());

        // Clearing history leaves the favourite, so the new favourites screen still lists one row.
        DigiFavoriteActivityDigital favourites = Robolectric.buildActivity(DigiFavoriteActivityDigital.class).setup().get();
        waitFor(() -> favourites.adapter.getItemCount() == 1);
        favourites.getBinding().btnDelete.performClick();
        favourites.dialogView.confirmButton.performClick();
        waitFor(() -> favourites.adapter.getItemCount() == 0);
        // The table itself is read after the screen empties, so the deletion must have reached the
        // database and not only the adapter.
        List<DigiFavoriteTable> left = offMain(() -> tm.favouriteDao.getAllFavItems(true));
        assertEquals(0, left.size());
    }
}
