package modules

import com.solletor.khmer.keyboard.DigiApplicationdigiClass
import org.koin.core.module.Module

/**
 * The app's Koin module: [configure] declares the app's services and view models into the module
 * that DigiApplicationdigiClass loads at start.
 */
class AppModule(private val digiApplicationdigiClass: DigiApplicationdigiClass) {
    fun configure(module: Module) {
        with(module) {
        }
    }
}
