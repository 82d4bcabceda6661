package extensions

import android.content.Context
import utils.isKeyboardEnabled
import utils.isKeyboardSelected

/** This app's keyboard is enabled in the system settings (utils.isKeyboardEnabled). */
val Context.isMyInputModeEnabledDigital: Boolean
    get() = isKeyboardEnabled(this)

/** This app's keyboard is the current input method (utils.isKeyboardSelected). */
val Context.isMyInputModeActivatedDigital: Boolean
    get() = isKeyboardSelected(this)
