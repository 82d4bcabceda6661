/*
 * Answers two questions from the system's input-method state: whether this app's keyboard service
 * is enabled, and whether it is the current default. Both compare against a ComponentName built
 * from the service class. The top-level functions compile into KeyboardChecks, and KeyboardUtils
 * repeats them as static methods.
 */
@file:JvmName("KeyboardChecks")

package utils

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital

/** This app's input-method service, as the system names it. */
private fun ourInputMethod(context: Context) = ComponentName(context, DigiKeyboardServiceDigital::class.java)

/** True when this app's keyboard is among the input methods enabled in the system settings. */
fun isKeyboardEnabled(context: Context): Boolean {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val ours = ourInputMethod(context)
    return imm.enabledInputMethodList.any { it.component == ours }
}

/** True when this app's keyboard is the current (default) input method. */
fun isKeyboardSelected(context: Context): Boolean {
    val current = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        ?: return false
    // A malformed setting unflattens to null, which never equals ours, so the result is false.
    return ComponentName.unflattenFromString(current) == ourInputMethod(context)
}

/** The same two checks for callers that name them through an object. */
object KeyboardUtils {
    @JvmStatic
    fun isKeyboardEnabled(context: Context): Boolean = utils.isKeyboardEnabled(context)

    @JvmStatic
    fun isKeyboardSelected(context: Context): Boolean = utils.isKeyboardSelected(context)
}
