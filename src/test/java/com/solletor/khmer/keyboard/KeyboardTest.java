/*
 * Drives the keyboard service through the calls the framework and KeyboardView would make, then
 * checks what lands in a real EditText. Every test calls start first. It builds an activity with
 * one focused field, creates the service, starts input on the field's connection and installs the
 * input view. After that, press and type can use the shown keyboard, and text reads the field
 * back. Each start replaces service and field, so a second start in one test works on a fresh
 * service and field, while SharedPreferences carry over.
 */
package com.solletor.khmer.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSplashActivityDigital;

import app.keyboard.popup.VoicePopup;
import app.util.AppPreferences;
import app.util.ThemeResources;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.koin.core.context.GlobalContext;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The input method as Android runs it: created, started on a field of an activity, its keys pressed
 * on its own keyboard as KeyboardView passes a tap on a key (onPress, onKey or onText, onRelease).
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    /**
     * Rebuilt by every start; press reads its mKeyboardView, so start must come before any key is
     * pressed.
     */
    private DigiKeyboardServiceDigital service;
    /**
     * The editor the service's connection writes to; press reads its selection end and text reads
     * its contents.
     */
    private EditText field;
    /**
     * The application's default preferences, which the service also reads; tests write to them or
     * assert on them directly.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Runs AsyncTask work at once on the calling thread, so anything the service queues that
        // way is done before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Dropped so the preference wrapper is built again from this test's application rather
        // than kept from an earlier one.
        AppPreferences.current = null;
        VoicePopup.sClosed = true;               // no voice popup open
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopKoin() {
        // The Application from the manifest starts Koin again for the next test.
        GlobalContext.INSTANCE.stop();
    }

    /** Starts the keyboard on a new field as the framework does: create, start input, input view. */
    private void start(int inputType, int imeOptions) throws Exception {
        // setup() takes the activity through create, start and resume, so it has a window to hold
        // the field.
        ActivityController<Activity> app = Robolectric.buildActivity(Activity.class).setup();
        field = new EditText(app.get());
        field.setInputType(inputType);
        field.setImeOptions(imeOptions);
        app.get().setContentView(field);
        field.requestFocus();
        // Key events from the keyboard (Delete on the editor's text) reach the focused window.
        app.windowFocusChanged(true);
        EditorInfo info = new EditorInfo();
        // The field fills info from its input type and IME options as it hands out the connection;
        // the package name is added only after that call.
        InputConnection ic = field.onCreateInputConnection(info);
        info.packageName = "com.example.notes";
        // create() runs only onCreate; the input lifecycle below is driven by hand.
        service = Robolectric.buildService(DigiKeyboardServiceDigital.class).create().get();
        // doStartInput is not public, so it is reached by reflection; restarting is false, as for
        // a first start on this field.
        Method doStartInput = InputMethodService.class.getDeclaredMethod("doStartInput",
                InputConnection.class, EditorInfo.class, boolean.class);
        doStartInput.setAccessible(true);
        doStartInput.invoke(service, ic, info, false);
        // The view from onCreateInputView is installed before onStartInputView, which then picks
        // the keyboard from info.
        service.setInputView(service.onCreateInputView());
        service.onStartInputView(info, false);
        // Runs whatever start posted to the main looper, so the keyboard is shown before the first
        // assertion.
        ShadowLooper.idleMainLooper();
    }

    /** Presses the key with this label (or, for a number, this first code) on the shown keyboard. */
    private void press(Object key) {
        Keyboard keyboard = service.mKeyboardView.getKeyboard();
        for (Keyboard.Key k : keyboard.getKeys()) {
            // An Integer matches a key's first code, anything else its label as a string; a key
            // with no label never matches by text, and the first match in getKeys order wins.
            boolean match = key instanceof Integer ? k.codes[0] == (Integer) key
                    : k.label != null && key.equals(k.label.toString());
            if (match) {
                // What KeyboardView does for a tap on the key.
                service.onPress(k.codes[0]);
                // A key that carries output text goes through onText and never onKey.
                if (k.text != null) {
                    service.onText(k.text);
                } else {
                    service.onKey(k.codes[0], k.codes);
                }
                service.onRelease(k.codes[0]);
                // Lets work the key posted to the main looper finish before the selection is read
                // and the next key is looked up.
                ShadowLooper.idleMainLooper();
                // The editor reports the new selection and composing region back to the keyboard.
                int end = field.getSelectionEnd();
                // A collapsed selection at the cursor with -1 for both candidate positions,
                // meaning no composing text; after "hi" in an empty field, end is 2 and all four
                // positions are 2.
                service.onUpdateSelection(end, end, end, end, -1, -1);
                return;
            }
        }
        // A key that is not on the shown keyboard fails the test by name instead of being skipped.
        throw new AssertionError("no key " + key);
    }

    /**
     * Presses one key per code point, so a character outside the Basic Multilingual Plane still
     * maps to one label; "hi" presses "h" then "i".
     */
    private void type(String labels) {
        for (int i = 0; i < labels.length(); ) {
            int cp = labels.codePointAt(i);
            press(new String(Character.toChars(cp)));
            i += Character.charCount(cp);
        }
    }

    private String text() {
        return field.getText().toString();
    }

    @Test
    public void englishLettersShiftAndCapsLockReachTheField() throws Exception {
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_NONE);
        // A plain text field starts on the English QWERTY keyboard.
        assertSame(service.getQwertyEnglishKeyboard(), service.mKeyboardView.getKeyboard());
        type("hi");
        press(Keyboard.KEYCODE_SHIFT);           // one-shot caps
        type("A");
        type("b");                               // back to lowercase after one capital
        press(Keyboard.KEYCODE_SHIFT);
        press(-11);                              // caps lock
        type("CD");
        press(-12);                              // back to lowercase
        type("e");
        // Only A follows the one-shot shift; C and D both follow the caps-lock key.
        assertEquals("hiAbCDe", text());
    }

    @Test
    public void khmerLettersAndLanguageSwitchChangeWhatIsTyped() throws Exception {
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_NONE);
        service.getSwitchLanguageButton().performClick();   // top bar language button: Khmer
        assertSame(service.getKhmerKeyboard(), service.mKeyboardView.getKeyboard());
        assertEquals("ENG", service.getSwitchLanguageButton().getText().toString());
        type("\u1780\u17b6\u179a");              // ka, aa, ro
        press(-100);                             // Khmer page 2, for one letter
        type("\u1787");
        // The page-2 key lasted for that one letter, so the next letter is looked up on the first
        // Khmer keyboard again.
        assertSame(service.getKhmerKeyboard(), service.mKeyboardView.getKeyboard());
        type("\u17b6");
        assertEquals("\u1780\u17b6\u179a\u1787\u17b6", text());
        // The same first key types Khmer here and Latin after the switch back.
        Keyboard.Key first = service.mKeyboardView.getKeyboard().getKeys().get(0);
        // Keys are found by first code here, because the same position has a different label in
        // each language.
        press(first.codes[0]);
        press(-15);
        press(service.mKeyboardView.getKeyboard().getKeys().get(0).codes[0]);
        assertTrue(text().endsWith("\u1786q"));
        // The language is remembered for the next start.
        press(-14);
        // After that key, 0 is stored under INPUT_LANGUAGE, and a new start reads it back into
        // languageMode.
        assertEquals(0, prefs.getInt("INPUT_LANGUAGE", -1));
        // Builds a new service and field; only the preferences carry over.
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_NONE);
        assertEquals(0, service.languageMode);
        assertSame(service.getKhmerKeyboard(), service.mKeyboardView.getKeyboard());
    }

    @Test
    public void separatorsDigitsDeleteAndEnterActOnTheField() throws Exception {
        // The multi-line flag together with no editor action lets Enter insert a newline.
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, EditorInfo.IME_ACTION_NONE);
        type("ok,");                             // a separator gets its space
        type("x");
        // Removes the x and leaves "ok, ".
        press(Keyboard.KEYCODE_DELETE);
        // After this key, the keys labelled 4 and 2 must be on the shown keyboard, or press
        // throws.
        press(-200);
        type("42");
        press(10);                               // no editor action: a newline
        assertEquals("ok, 42\n", text());
        // Delete removes only the newline, the last character.
        press(Keyboard.KEYCODE_DELETE);
        assertEquals("ok, 42", text());
    }

    @Test
    public void enterRunsTheFieldsEditorAction() throws Exception {
        // A one-element array lets the lambda record the action id.
        int[] action = {0};
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEND);
        // Returning true consumes the action, so no newline is added and the text stays "hi".
        field.setOnEditorActionListener((v, id, event) -> {
            action[0] = id;
            return true;
        });
        type("hi");
        press(10);
        assertEquals(EditorInfo.IME_ACTION_SEND, action[0]);
        assertEquals("hi", text());
    }

    @Test
    public void numberFieldGetsTheNumpad() throws Exception {
        // A decimal number field gets the numpad, which must carry a key labelled with the decimal
        // point.
        start(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, EditorInfo.IME_ACTION_DONE);
        assertSame(service.getNumpadKeyboard(), service.mKeyboardView.getKeyboard());
        type("12.5");
        assertEquals("12.5", text());
    }

    @Test
    public void emailFieldGetsTheEmailLayoutAndDomainKeys() throws Exception {
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS, EditorInfo.IME_ACTION_DONE);
        assertSame(service.getEnglishEmailKeyboard(), service.mKeyboardView.getKeyboard());
        type("me@x.y");
        // The domain key's text goes in through onText, and the next letter follows it with no
        // space.
        press(-46);                              // ".com"
        type("a");
        assertEquals("me@x.y.coma", text());
    }

    @Test
    public void settingsAndThemeAreReadAgainWhenChanged() throws Exception {
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_NONE);
        // commit() writes at once, and both getters see the values without any restart of input.
        prefs.edit().putBoolean("prefVibrate", true).putBoolean("prefKeyPreview", true).commit();
        assertTrue(service.getVibrateEnabled());
        assertTrue(service.getKeyPreviewEnabled());
        View before = service.mKeyboardView;
        prefs.edit().putInt("selected_theme", 5).commit();
        EditorInfo info = service.getCurrentInputEditorInfo();
        // The theme index is saved first; onStartInputView with restarting true then builds a new
        // input view.
        service.onStartInputView(info, true);
        assertNotEquals(before, service.mKeyboardView);
        int board = ((ColorDrawable) service.mKeyboardView.getBackground()).getColor();
        // The background must be theme 5's colour, looked up by the same index that was saved.
        assertEquals(service.getColor(ThemeResources.BACKGROUND_COLORS[5]), board);
    }

    @Test
    public void openAppKeyStartsTheAppInANewTask() throws Exception {
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_NONE);
        service.onKey(-17, null);
        Intent started = Shadows.shadowOf(service).getNextStartedActivity();
        assertEquals(DigiSplashActivityDigital.class.getName(), started.getComponent().getClassName());
        // A service is not an activity, so Android requires FLAG_ACTIVITY_NEW_TASK to start an
        // activity from it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
