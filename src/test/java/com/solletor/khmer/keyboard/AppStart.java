/*
 * Boots the app under Robolectric as a device would and writes a screenshot; it checks nothing, so
 * only an exception marks a failure. It first points the saved translation and dictionary base
 * URLs at local servers on free ports. It then works out the class to start from -Dstart or the
 * manifest's launcher activity. An input method service is created and input is started on a plain
 * text field; an activity is set up instead. After idling the main looper for the requested
 * seconds, it measures and lays out the resulting view 1080 pixels wide, draws it into a bitmap
 * and saves it as a PNG.
 */
package com.solletor.khmer.keyboard;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import dictionaryapi.LocalDictionaryServer;
import libretranslate.LocalLibreTranslateServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README), not a test: starts the app as a phone would, the Application from
 * the manifest, then the launcher activity, or the activity or keyboard service named by -Dstart=Name,
 * lets it run for -Dseconds (9 by default: the splash shows its start button after 8 s online) and writes a
 * PNG of what the screen shows to target/screen.png. The translation and dictionary services are the local
 * stand-ins in stubs/, on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {
    /**
     * Joined to a bare -Dstart name that does not begin with DigiKeyboard; a name containing a dot
     * is used unchanged as a full class name.
     */
    private static final String ACTIVITIES = "com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.";
    /**
     * Joined to bare names beginning with DigiKeyboard, so -Dstart=DigiKeyboardServiceDigital
     * resolves to the keyboard service package.
     */
    private static final String KEYBOARD = "com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.";

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Port 0 lets each server take any free port. apply() updates the in-memory preferences at
        // once, so the values are in place before the activity or service below reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("translation_base_url", LocalLibreTranslateServer.start(0).baseUrl())
                .putString("dictionary_base_url", LocalDictionaryServer.start(0).baseUrl())
                .apply();
        String name = System.getProperty("start", "");
        // Worked cases: no property gives the launcher activity's class from the manifest; "Foo"
        // gives ACTIVITIES + "Foo"; "DigiKeyboardX" gives KEYBOARD + "DigiKeyboardX"; "a.b.C" is
        // used as is.
        String className = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName()
                : name.contains(".") ? name : (name.startsWith("DigiKeyboard") ? KEYBOARD : ACTIVITIES) + name;
        Class<?> type = Class.forName(className);
        View screen;
        // Decides both how the class is started and how its height is measured further down.
        boolean keyboard = InputMethodService.class.isAssignableFrom(type);
        if (keyboard) {
            InputMethodService service = Robolectric.buildService(type.asSubclass(InputMethodService.class)).create().get();
            EditorInfo field = new EditorInfo();
            field.inputType = EditorInfo.TYPE_CLASS_TEXT;
            // As the framework starts input on a field (this also runs onInitializeInterface).
            java.lang.reflect.Method doStartInput = InputMethodService.class.getDeclaredMethod("doStartInput",
                    android.view.inputmethod.InputConnection.class, EditorInfo.class, boolean.class);
            // doStartInput is not public API, so reflection must lift the access check before it
            // is invoked.
            doStartInput.setAccessible(true);
            doStartInput.invoke(service, new android.widget.EditText(app).onCreateInputConnection(field), field, false);
            // The input view is created and attached before onStartInputView, since that call is
            // where a keyboard configures an already existing view for the field.
            screen = service.onCreateInputView();
            service.setInputView(screen);
            service.onStartInputView(field, false);
        } else {
            Intent intent = new Intent().setClassName(app, className);
            // setup() drives the activity through create, start and resume and makes its window
            // visible, so the decor view holds the real content.
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            screen = activity.getWindow().getDecorView();
        }
        // Advances Robolectric's clock and runs everything posted for that span, so delayed work
        // such as timers fires; the default of 9 comes from the property fallback.
        ShadowLooper.idleMainLooper(Long.parseLong(System.getProperty("seconds", "9")), TimeUnit.SECONDS);
        int width = 1080;
        // A phone-sized screen; the keyboard takes the height it asks for.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), keyboard
                ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // A keyboard gets the height it reported under UNSPECIFIED; an activity always gets
        // exactly 1920.
        int height = screen.getMeasuredHeight();
        screen.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        // The parent is taken from the absolute path because a bare relative name could have a
        // null parent; this makes sure target/ exists.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen of " + type.getSimpleName() + " written to " + out.getAbsolutePath());
    }
}
