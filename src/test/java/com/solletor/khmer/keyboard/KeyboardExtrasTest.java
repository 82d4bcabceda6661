/*
 * Tests the keyboard service's extras on a Robolectric-built DigiKeyboardServiceDigital attached
 * to a real EditText. setUp clears cached AppPreferences, marks the voice popup closed and turns
 * prediction and auto-complete on; tearDown stops Koin. startKeyboard builds the service,
 * initialises and lays out its input view, then calls the hidden doStartInput so the service holds
 * the field's input connection. type() feeds characters one at a time through onKey and reports
 * each new selection back, as an editor would. Tests then inspect the prediction strip, the
 * fullscreen candidate view, the popups, the field's text and the intents the service starts.
 */
package com.solletor.khmer.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital;
import com.solletor.khmer.keyboard.digimodelsDigitalKhmer.DigiDictionary;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiPermissionActivity;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSplashActivityDigital;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.koin.core.context.GlobalContext;

import app.keyboard.popup.CandidateView;
import app.keyboard.popup.VoicePopup;
import app.util.AppPreferences;

/** Suggestions, voice typing, the microphone permission screen and the emoji popup of the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardExtrasTest {
    private Application app;
    private DigiKeyboardServiceDigital service;
    private EditText field;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Drops the preference store kept from an earlier test's application, so this test's
        // values are read afresh.
        AppPreferences.current = null;
        // A static flag survives between tests; it is reset to the closed state each time.
        VoicePopup.sClosed = true;
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("prefPrediction", true).putBoolean("prefAutoComplate", true).commit();
    }

    @After
    public void tearDown() {
        // The Application starts Koin once per test; the global context outlives the test.
        GlobalContext.INSTANCE.stop();
    }

    /** The service with its input view built and started on an empty text field. */
    private void startKeyboard() throws Exception {
        startKeyboard(new EditText(app));
    }

    private void startKeyboard(EditText editor) throws Exception {
        // create() runs onCreate only; onInitializeInterface is called explicitly, as the
        // framework does before the first input view is made.
        service = Robolectric.buildService(DigiKeyboardServiceDigital.class).create().get();
        service.onInitializeInterface();
        View root = service.onCreateInputView();
        // AT_MOST lets the keyboard choose its own height up to 1200 px; the layout gives child
        // views real sizes so later lookups find bound views.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        field = editor;
        EditorInfo info = new EditorInfo();
        info.inputType = EditorInfo.TYPE_CLASS_TEXT;
        info.packageName = "com.example.notes";
        startInput(field.onCreateInputConnection(info), info, false);
        // Runs work posted while input was starting, so the service is settled before the test
        // types.
        ShadowLooper.idleMainLooper();
    }

    /** As the framework starts (or restarts) input on a field. */
    private void startInput(InputConnection ic, EditorInfo info, boolean restarting) throws Exception {
        Method start = InputMethodService.class
                .getDeclaredMethod("doStartInput", InputConnection.class, EditorInfo.class, boolean.class);
        // doStartInput is not public API, so the access check must be lifted first.
        start.setAccessible(true);
        start.invoke(service, ic, info, restarting);
    }

    /**
     * Each character goes through onKey with no key-code array, the same route a tapped key takes.
     */
    private void type(String text) {
        for (char c : text.toCharArray()) {
            service.onKey(c, null);
            // The editor reports the new selection and composing region back to the keyboard.
            int end = field.getSelectionEnd();
            // Old and new selection are both given as the cursor position; the composing bounds
            // are -1 when no composing span exists.
            service.onUpdateSelection(end, end, end, end, BaseInputConnection.getComposingSpanStart(field.getText()),
                    BaseInputConnection.getComposingSpanEnd(field.getText()));
        }
    }

    /**
     * Depth-first search that also tests the root itself; returns the first view of the type, or
     * null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void typedPrefixShowsSuggestionsAndPickingOneCommitsIt() throws Exception {
        startKeyboard();
        type("th");
        assertEquals(View.VISIBLE, service.getPredictionView().getVisibility());
        RecyclerView strip = service.getPredictionView();
        // Scrolling and then laying out the strip makes sure position 2 has a bound view holder.
        strip.scrollToPosition(2);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 120);
        List<String> shown = new ArrayList<>(service.getSuggestionAdapter().getWords());
        // The list is put in the failure message so a miss shows what was offered.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("the", "that", "this")));
        // Word 2 of the strip replaces the composing "th".
        RecyclerView.ViewHolder holder = strip.findViewHolderForAdapterPosition(2);
        holder.itemView.findViewById(R.id.words).performClick();
        // The picked word replaces the composing "th" and is followed by a space; the composing
        // word is then empty.
        assertEquals(shown.get(2) + " ", field.getText().toString());
        assertEquals(0, service.getComposingWord().length());
    }

    @Test
    public void separatorAutoCompletesTheTypedWordWhenTheSettingIsOn() throws Exception {
        startKeyboard();
        // The period triggers auto-complete: "becau" becomes "because", then the period and a
        // space follow.
        type("becau.");
        assertEquals("because. ", field.getText().toString());
        // A word with no suggestion stays as typed.
        type("qxw,");
        // "qxw" has no suggestion, so only the comma and a space are added after it.
        assertEquals("because. qxw, ", field.getText().toString());
    }

    @Test
    public void khmerSignsExtendTheWordForSuggestionsAndAutoComplete() throws Exception {
        startKeyboard();
        // Two characters typed; every suggestion must begin with both, so the second character
        // extends the word instead of ending it.
        type("\u1780\u17B6");
        List<String> shown = service.getSuggestionAdapter().getWords();
        assertFalse(shown.isEmpty());
        for (String word : shown) assertTrue(word, word.startsWith("\u1780\u17B6"));
        type("\u179A\u17D4\u1794\u17B6\u1799\u17D4");
        // The first word ends up longer than it was typed, so auto-complete ran on it, and each
        // separator is followed by a space.
        assertEquals("\u1780\u17B6\u179A\u1784\u17B6\u179A\u17D4 \u1794\u17B6\u1799\u17D4 ",
                field.getText().toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void aTapOnAFullscreenCompletionCommitsTheWordDrawnThere() throws Exception {
        // Collects what the editor receives through onCommitCompletion.
        List<CompletionInfo> committed = new ArrayList<>();
        EditText editor = new EditText(app) {
            @Override
            public void onCommitCompletion(CompletionInfo completion) {
                committed.add(completion);
            }
        };
        // The auto-complete flag makes the field one whose completions the app supplies.
        editor.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        startKeyboard(editor);
        // As the framework shows the keyboard window: input requested, fullscreen worked out (in
        // landscape), the candidates view created. Then the field restarts its input.
        Field requested = InputMethodService.class.getDeclaredField("mShowInputRequested");
        requested.setAccessible(true);
        requested.setBoolean(service, true);
        // The framework makes fullscreen depend on mShowInputRequested as well as
        // onEvaluateFullscreenMode, so the flag must be set before this call; the landscape
        // qualifier gives room for fullscreen.
        service.updateFullscreenMode();
        service.setCandidatesView(service.onCreateCandidatesView());
        // Restarts with the same connection and editor info, passing true for restarting.
        startInput(service.getCurrentInputConnection(), service.getCurrentInputEditorInfo(), true);
        assertTrue(service.isFullscreen());
        ViewGroup bar = (ViewGroup) service.getCandidateView().getParent();
        String[] places = {"Phnom Penh", "Phnom Kulen", "Phuket"};
        CompletionInfo[] completions = new CompletionInfo[places.length];
        // Each completion's id and position equal its index, so index 1 is "Phnom Kulen".
        for (int i = 0; i < places.length; i++) completions[i] = new CompletionInfo(i, i, places[i]);
        service.onDisplayCompletions(completions);
        // The bar takes its own height; drawing it fills the word positions that the tap below is
        // aimed at.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, 1920, bar.getMeasuredHeight());
        Canvas canvas = new Canvas(Bitmap.createBitmap(1920, bar.getHeight(), Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        // A tap in the middle of where the strip drew the second word.
        CandidateView strip = service.getCandidateView();
        // Worked: x is the midpoint of word 1, its start plus half its width, and y is half the
        // bar's height.
        float x = strip.wordStarts[1] + strip.wordWidths[1] / 2f, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.draw(canvas);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Exactly one completion reached the editor, the one under the tap.
        assertEquals(1, committed.size());
        assertEquals("Phnom Kulen", committed.get(0).getText().toString());

        // A tap on the prediction strip while a word is pending commits that completion alone.
        type("Ph");
        RecyclerView row = service.getPredictionView();
        row.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1920, 120);
        row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.words).performClick();
        assertEquals(2, committed.size());
        assertEquals("Phnom Penh", committed.get(1).getText().toString());
        // The field still reads "Ph" because this editor only records completions and never
        // inserts them.
        assertEquals("Ph", field.getText().toString());
    }

    @Test
    public void hardwareKeysWithPredictionOnTypeRepeatedLettersAndSpaces() throws Exception {
        EditText editor = new EditText(app);
        editor.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
        startKeyboard(editor);
        // The virtual keyboard map turns characters into the down and up events a hardware
        // keyboard sends.
        KeyCharacterMap map = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
        List<KeyEvent> keys = new ArrayList<>(Arrays.asList(map.getEvents("Good mor".toCharArray())));
        // A shift down is placed before the events for "G" and its release after them.
        keys.add(0, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));   // held for the G
        keys.add(3, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT));
        for (int code : new int[] {KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL}) {
            keys.add(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            keys.add(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        // Two deletes turn "Good mor" into "Good m", and this part continues it to "Good monday."
        // plus a newline.
        keys.addAll(Arrays.asList(map.getEvents("onday.\n".toCharArray())));
        for (KeyEvent key : keys) {
            // What the keyboard leaves unhandled goes on to the focused field.
            boolean down = key.getAction() == KeyEvent.ACTION_DOWN;
            if (!(down ? service.onKeyDown(key.getKeyCode(), key) : service.onKeyUp(key.getKeyCode(), key))) {
                field.dispatchKeyEvent(key);
            }
        }
        // Worked: "Good m" + "onday." gives "Good monday.", and the keyboard adds a space after
        // the period before the newline.
        assertEquals("Good monday. \n", field.getText().toString());
    }

    @Test
    public void completionsAreFreshListsOfWordsStartingWithThePrefix() {
        // The dictionary is loaded from the bundled raw word list.
        DigiDictionary dictionary = DigiDictionary.getInstance(app.getResources().openRawResource(R.raw.digidictdigi));
        List<String> first = dictionary.complete("wh");
        // Clearing the returned list must not empty the next result, so each call returns a fresh
        // list.
        first.clear();
        List<String> again = dictionary.complete("wh");
        assertTrue(again.contains("what") && again.contains("which"));
        for (String word : again) assertTrue(word, word.startsWith("wh"));
        // A prefix with no words gives an empty list, not null.
        assertTrue(dictionary.complete("zzq").isEmpty());
    }

    @Test
    public void recognisedSpeechIsCommittedInEnglishMode() throws Exception {
        startKeyboard();
        // Starting recognition leaves the recogniser in the speechRecognizer field, whose shadow
        // records the intent it received.
        service.startSpeechRecognition();
        SpeechRecognizer recognizer = service.speechRecognizer;
        Intent asked = shadowOf(recognizer).getLastRecognizerIntent();
        assertEquals("en-US", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Bundle results = new Bundle();
        // Two alternatives are returned; only the first is committed, followed by a space.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hello world", "hollow world")));
        shadowOf(recognizer).triggerOnResults(results);
        assertEquals("hello world ", field.getText().toString());
    }

    @Test
    public void khmerModeAsksForKhmerAndThePopupButtonsTypeIntoTheField() throws Exception {
        startKeyboard();
        // With languageMode set to 0, the recogniser is asked for km-KH instead of en-US.
        service.languageMode = 0;
        service.startSpeechRecognition();
        assertEquals("km-KH", shadowOf(service.speechRecognizer).getLastRecognizerIntent()
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        View panel = service.keyboardPopup.getContentView();
        panel.findViewById(R.id.comma).performClick();
        panel.findViewById(R.id.space).performClick();
        panel.findViewById(R.id.dot).performClick();
        // The comma, space and dot buttons of the voice popup type straight into the field.
        assertEquals(", .", field.getText().toString());
        // The eng button closes the popup and sets the static closed flag.
        panel.findViewById(R.id.eng).performClick();
        assertTrue(VoicePopup.sClosed);
        assertTrue(!service.keyboardPopup.isShowing());
    }

    @Test
    public void micWithoutPermissionOpensThePermissionScreen() throws Exception {
        // Denied so that the mic tap cannot start recognition.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        startKeyboard();
        service.getMicButton().performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DigiPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("service", next.getStringExtra("call"));
        // A service has no activity task of its own, so an activity started from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void permissionScreenOkAsksForTheMicrophoneAndCancelLeaves() {
        ActivityController<DigiPermissionActivity> screen =
                Robolectric.buildActivity(DigiPermissionActivity.class).setup();
        // The permission dialog is already showing once setup() has run.
        AlertDialog dialog = screen.get().dialog;
        assertTrue(dialog.isShowing());
        // OK requests RECORD_AUDIO through the activity, which the shadow records.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions[0]);

        ActivityController<DigiPermissionActivity> other =
                Robolectric.buildActivity(DigiPermissionActivity.class).setup();
        // A second screen is used because the first one's dialog has already been answered; Cancel
        // finishes that activity.
        other.get().dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(other.get().isFinishing());
    }

    @Test
    public void emojiKeyOpensThePopupAndAPickIsCommitted() throws Exception {
        startKeyboard();
        // The key code sent here opens the emoji popup; the first AdapterView found in its content
        // is the emoji grid.
        service.onKey(-999, null);
        assertTrue(service.getEmojiPopup().isShowing());
        AdapterView<?> grid = find(service.getEmojiPopup().getContentView(), AdapterView.class);
        Object emoji = grid.getAdapter().getItem(0);
        // A click on position 0 with no view and id 0 is enough for the grid's item listener to
        // commit that emoji.
        grid.performItemClick(null, 0, 0);
        assertEquals(((Emojicon) emoji).getEmoji(), field.getText().toString());
    }

    @Test
    public void settingsThemeButtonsAndKeyMinus16OpenTheApp() throws Exception {
        startKeyboard();
        LinearLayout main = service.getMainLayout();
        main.findViewById(R.id.btn_settings).performClick();
        main.findViewById(R.id.btn_theme).performClick();
        // Each of the three actions starts the splash activity, so the loop takes three started
        // intents in order and checks each one.
        service.onKey(-16, null);
        for (int i = 0; i < 3; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(DigiSplashActivityDigital.class.getName(), next.getComponent().getClassName());
        }
    }
}
