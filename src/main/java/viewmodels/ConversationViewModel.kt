/*
 * Serves the conversation screen. Reads arrive through the Room LiveData, while inserts and
 * deletes are fire-and-forget coroutines whose results show up only through that LiveData. Speech
 * always stops before new speech starts. The two AppPreferences extensions let the screen read and
 * write strings with index and put syntax.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.translation.TranslationManager
import app.util.AppPreferences
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiConversationTable as ChatTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The conversation screen's view model over the one TranslationManager ([repository]): the stored
 * chat rows, the saved language pair ([preferences]), language names, recogniser locales and
 * speech. Database writes run on the IO dispatcher.
 */
class ConversationViewModel(@JvmField val repository: TranslationManager) : ViewModel() {
    @JvmField
    val preferences: AppPreferences = repository.digiTinyDB

    /** Every stored chat row, refreshed by Room after each change. */
    val allConversations: LiveData<List<ChatTable>> = repository.conversationDao.allConversation

    /** Any user action or leaving the screen stops a translation still being spoken. */
    fun stopSpeech() {
        repository.stopSpeech()
    }

    /** The recogniser's language tag for a language code ("en" when the code is unknown). */
    fun recognizerLanguage(code: String): String = repository.findLanguageCode(code)

    fun localizeLanguageName(code: String): String = repository.localizeLanguageName(code)

    /** Speaks text in the language with the given code. */
    fun speak(text: String, code: String) {
        repository.stopSpeech()
        // Stopping first cuts off any earlier utterance before the new text is handed over.
        repository.speakInLanguage(code, text)
    }

    /** A new row's translation is read out in its language. */
    fun onTranslated(code: String, text: String) {
        speak(text, code)
    }

    fun insertChat(chat: ChatTable) {
        // Room refuses database work on the main thread by default, hence the IO dispatcher; the
        // call returns before the row is stored.
        viewModelScope.launch(Dispatchers.IO) { repository.conversationDao.insert(chat) }
    }

    fun deleteAll(chats: List<ChatTable>) {
        // Deletes exactly the rows in the list; rows not passed in stay.
        viewModelScope.launch(Dispatchers.IO) { repository.conversationDao.delete(chats) }
    }
}

/** The conversation screen reads a saved value as preferences[key, default]. */
operator fun AppPreferences.get(key: String, default: String): String? = getString(key, default)

/** The conversation screen saves a value as preferences.put(key, value). */
fun AppPreferences.put(key: String, value: String) = putString(key, value)
