/*
 * Maps taps on main-menu buttons to navigation by each button's numeric id. Ids 1, 6 and 7 open
 * the theme, favourites and settings screens directly, and 8 opens the system keyboard picker.
 * Every other id goes through InterstitialAds.showInterstitial with a NavigateToActivityAction
 * built from the activity and the tapped item.
 */
package app.handlers

import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import app.ads.InterstitialAds
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiFavoriteActivityDigital
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiMainActivityDigital
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSettingActivityDigital
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiThemeActivityDigital
import app.translation.ButtonItem

class MainMenuActionHandler(private val activity: DigiMainActivityDigital) : (ButtonItem) -> Unit {
    override fun invoke(item: ButtonItem) {
        when (item.id) {
            1 -> { activity.startActivity(Intent(activity, DigiThemeActivityDigital::class.java)) }
            6 -> { activity.startActivity(Intent(activity, DigiFavoriteActivityDigital::class.java)) }
            7 -> { activity.startActivity(Intent(activity, DigiSettingActivityDigital::class.java)) }
            // The picker lets the user switch the active input method.
            8 -> { (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker() }
            else -> { InterstitialAds.showInterstitial(activity, NavigateToActivityAction(activity, item)) }
        }
    }
}
