/*
 * Drives the keyboard-setup and main-menu activities under Robolectric, and fakes the input-method
 * state so that each test decides whether the keyboard is enabled and whether it is selected.
 * keyboard() writes that state into the shadow InputMethodManager and the secure
 * default-input-method setting, and it must run before an activity is built. menu() builds the
 * main menu on top of the enabled-and-selected state. The setup screen checks that state off the
 * main thread, so nextStarted() polls the main looper with real sleeps until a launched intent
 * appears. The Koin container is stopped after every test so the next test begins without it.
 */
package com.solletor.khmer.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiMainActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSetKeyboardActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSplashActivityDigital;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiThemeActivityDigital;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ui.holder.ItemViewHolder;

/** Splash "Let's start" → keyboard setup or main menu; the menu's grid and Back. */
@RunWith(RobolectricTestRunner.class)
public class SetupAndMenuTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    /**
     * Sets the two facts the app reads about its keyboard: whether our service is in the enabled
     * input-method list, and whether the default-input-method setting names it. With enabled false
     * the list is empty. With selected false the setting names some other component, which makes
     * the "enabled but not selected" state possible for the step-2 test.
     */
    private static void keyboard(boolean enabled, boolean selected) {
        Context app = RuntimeEnvironment.getApplication();
        // The service's ComponentName; its short flattened form is exactly what the setting holds
        // when the keyboard counts as selected.
        ComponentName ours = new ComponentName(app, DigiKeyboardServiceDigital.class);
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each InputMethodInfo is built from the package and class name, with the label "Khmer"
        // and no settings activity.
        shadowOf(imm).setEnabledInputMethodInfoList(enabled
                ? Collections.singletonList(new InputMethodInfo(ours.getPackageName(), ours.getClassName(), "Khmer", null))
                : Collections.emptyList());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                selected ? ours.flattenToShortString() : "com.example.other/.Ime");
    }

    /** Runs the main looper until the activity starts another one (the setup screen checks on IO). */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Runs up to 100 rounds of 20 ms, about 2 s of real time, so the background check can post
        // back to the main looper. Each round idles first, so work already queued is drained
        // before the check. If nothing starts, this returns null and the caller fails on the
        // dereference.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // seen only once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private static DigiMainActivityDigital menu() {
        keyboard(true, true);
        // setup() takes the activity through create, start and resume, and the extra idle runs
        // work posted during those steps.
        DigiMainActivityDigital menu = Robolectric.buildActivity(DigiMainActivityDigital.class).setup().get();
        ShadowLooper.idleMainLooper();
        return menu;
    }

    @Test
    public void letsStartOpensSetupWhenKeyboardIsNotEnabled() throws Exception {
        // The keyboard is not enabled even though the setting names it, so only the enabled check
        // decides the route.
        keyboard(false, true);
        // Going offline shortens the splash wait to 2 s, so the 2 s idle leaves the start button
        // showing before the click.
        StartTest.offline();
        DigiSplashActivityDigital splash = Robolectric.buildActivity(DigiSplashActivityDigital.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        splash.findViewById(R.id.imgLetsStart).performClick();
        assertEquals(DigiSetKeyboardActivityDigital.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void setupShowsStep2WhenOnlyEnabledAndMovesOnWhenAlsoSelected() throws Exception {
        keyboard(true, false);
        DigiSetKeyboardActivityDigital setup = Robolectric.buildActivity(DigiSetKeyboardActivityDigital.class).setup().get();
        // Gaining focus is what makes the setup screen recheck; the loop then waits up to 100 × 20
        // ms for the step-2 text to appear.
        setup.onWindowFocusChanged(true);
        for (int i = 0; i < 100 && !setup.getString(R.string.step2digitxt).contentEquals(setup.getBinding().stepText.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(setup.getString(R.string.step2digitxt), setup.getBinding().stepText.getText().toString());

        // The keyboard is now selected as well, and a second focus change repeats the check, which
        // this time launches the main menu.
        keyboard(true, true);
        setup.onWindowFocusChanged(true);
        assertEquals(DigiMainActivityDigital.class.getName(), nextStarted(setup).getComponent().getClassName());
    }

    @Test
    public void gridButtonOpensItsScreen() {
        DigiMainActivityDigital menu = menu();
        RecyclerView grid = menu.findViewById(R.id.rvButtonRecyclerView);
        // Online (Robolectric's default network): 8 buttons and a full-width ad slot before the 5th.
        assertEquals(9, grid.getAdapter().getItemCount());
        // View type 0 at position 4 is the ad slot. It spans 2 columns while the next button spans
        // 1, so the grid has two columns and the ad fills a whole row.
        assertEquals(0, grid.getAdapter().getItemViewType(4));
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        assertEquals(2, layout.getSpanSizeLookup().getSpanSize(4));
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(5));
        // The first button (id 1) is Themes.
        ItemViewHolder first = (ItemViewHolder) grid.findViewHolderForAdapterPosition(0);
        // The click goes to the card inside the holder, not to itemView, because the card carries
        // the listener the test relies on.
        first.binding.crdButton.performClick();
        assertEquals(DigiThemeActivityDigital.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewMenuKeepsTheUpdateSnackbarOnItsOwnWindow() {
        // A first menu is built and left alive, and the second menu's snackbar must belong to its
        // own content view's context; assertSame compares identity, not equality.
        menu();
        DigiMainActivityDigital second = menu();
        assertSame(second.findViewById(android.R.id.content).getContext(),
                second.updateManager.getSnackbar().getContext());
    }

    @Test
    public void backShowsExitDialogWhoseYesClosesTheApp() {
        DigiMainActivityDigital menu = menu();
        // Back opens a dialog instead of finishing; getLatestDialog returns the most recently
        // created dialog.
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnYes).performClick();
        // 100 ms of looper time lets any finish work posted by Yes run before isFinishing is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(menu.isFinishing());
    }
}
