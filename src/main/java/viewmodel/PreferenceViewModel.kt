/*
 * Forwards boolean reads and writes by key to the shared AppPreferences; it keeps no copy, so each
 * call sees the current stored value.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.util.AppPreferences

/**
 * The settings screen's switches, read and written by key in the app's preferences, where the
 * keyboard service reads them.
 */
class PreferenceViewModel(private val preferences: AppPreferences) : ViewModel() {
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key)

    fun putBoolean(key: String, value: Boolean) = preferences.putBoolean(key, value)
}
