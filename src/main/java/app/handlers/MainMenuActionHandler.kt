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

class MainMenuActionHandler(private val p: DigiMainActivityDigital) : (ButtonItem) -> Unit {
    override fun invoke(returnData: ButtonItem) {
        // Ids 1, 6, 7 and 8 act immediately. Every other id goes through the interstitial first,
        // which receives the navigation action to run next.
        when (returnData.id) {
            1 -> { p.startActivity(Intent(p, DigiThemeActivityDigital::class.java)) }
            6 -> { p.startActivity(Intent(p, DigiFavoriteActivityDigital::class.java)) }
            7 -> { p.startActivity(Intent(p, DigiSettingActivityDigital::class.java)) }
            // Id 8 shows the system input-method picker instead of starting an activity.
            8 -> { (p.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker() }
            else -> { InterstitialAds.showInterstitial(p, NavigateToActivityAction(p, returnData)) }
        }
    }
}
