package app.handlers

import android.util.Log
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSplashActivityDigital
import kotlinx.coroutines.delay

/**
 * Suspends for activity.waitTime milliseconds without blocking the thread, then opens the next
 * screen.
 */
suspend fun waitForAWhile(activity: DigiSplashActivityDigital){
    delay(activity.waitTime)
    DigiSplashActivityDigital.openNextScreen(activity)
    Log.d("Ads_", "activity Handler is Finished")
}
