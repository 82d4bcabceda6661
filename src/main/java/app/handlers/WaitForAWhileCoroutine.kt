package app.handlers

import android.util.Log
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiSplashActivityDigital
import kotlinx.coroutines.delay

/**
 * Suspends for activity.DELAY_TIME milliseconds without blocking the thread, then shows the
 * splash's start button.
 */
suspend fun waitForAWhile(activity: DigiSplashActivityDigital){
    delay(activity.DELAY_TIME)
    DigiSplashActivityDigital.resetSplash(activity)
    Log.d("Ads_", "activity Handler is Finished")
}
