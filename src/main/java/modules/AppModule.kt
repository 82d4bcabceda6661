/*
 * Fills the Koin module handed to configure with the app's object graph. One Room database is
 * built lazily, and its three DAOs are resolved from it. Preferences, the language, slider and
 * theme tables, voice settings and the speech helper are singletons too, and one
 * TranslationManager is built from them. Each screen's view model is declared with viewModel and
 * resolves its dependency through get().
 */
package modules

import com.solletor.khmer.keyboard.DigiApplicationdigiClass
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import viewmodels.MainViewModel
import app.util.AppPreferences
import app.viewmodel.HistoryViewModel
import viewmodel.FavouriteViewModel
import viewmodel.PreferenceViewModel
import viewmodel.ThemeViewModel
import viewmodel.TranslationViewModel
import viewmodels.LanguageViewModel
import viewmodels.ConversationViewModel
import androidx.room.Room
import app.translation.TranslationManager
import app.util.LanguageList
import app.util.SliderImages
import app.util.ThemeResources
import app.util.VoiceRecognitionConfig
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.DigiMyDatabase
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.CondigiTblDao
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.FavdigiTblDAO
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digideoDigital.TrandigiTblDAO
import com.solletor.khmer.keyboard.digiutilsDigitalKhmer.DigiSpeechHelper

/**
 * The app's Koin module: [configure] declares the app's services and view models into the module
 * that DigiApplicationdigiClass loads at start.
 */
class AppModule(private val digiApplicationdigiClass: DigiApplicationdigiClass) {
    fun configure(module: Module) {
        with(module) {
            // The database file name fixes where the tables live on the device; changing it opens
            // an empty database.
            single { Room.databaseBuilder(digiApplicationdigiClass, DigiMyDatabase::class.java, "digi_khmer_database").build() }
            single<CondigiTblDao> { get<DigiMyDatabase>().condigiDao() }
            single<TrandigiTblDAO> { get<DigiMyDatabase>().trandigiDao() }
            single<FavdigiTblDAO> { get<DigiMyDatabase>().favdigiDao() }
            single { AppPreferences(digiApplicationdigiClass) }
            single { LanguageList.INSTANCE }
            single { SliderImages.INSTANCE }
            single { ThemeResources.INSTANCE }
            single { VoiceRecognitionConfig() }
            single { DigiSpeechHelper(digiApplicationdigiClass) }
            // Each get() is resolved by the declared type of the matching constructor parameter,
            // so all nine need a definition in a loaded module, or creation fails at first use.
            single { TranslationManager(digiApplicationdigiClass, get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            // MainViewModel, TranslationViewModel, ThemeViewModel, FavouriteViewModel and
            // ConversationViewModel receive the shared TranslationManager; PreferenceViewModel
            // gets AppPreferences and LanguageViewModel gets LanguageList.
            viewModel { MainViewModel(get()) }
            viewModel { TranslationViewModel(get()) }
            viewModel { LanguageViewModel(get()) }
            viewModel { PreferenceViewModel(get()) }
            viewModel { ThemeViewModel(get()) }
            viewModel { FavouriteViewModel(get()) }
            viewModel { HistoryViewModel(get()) }
            viewModel { ConversationViewModel(get()) }
        }
    }
}
