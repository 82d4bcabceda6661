/*
 * Holds the translator's language pair and runs translations. The codes load from digiTinyDB with
 * km and en as defaults and change only through the two setters, which also store them. translate
 * reads them, calls TranslationUtils on the IO dispatcher and posts the result to translatedText.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.translation.LanguageItem
import app.translation.TranslationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import translation.TranslationUtils

/**
 * The translator's and dictionary's view model. [translationManager], [translator] and
 * [repository] are the callers' three names for the one TranslationManager.
 */
class TranslationViewModel(@JvmField val translationManager: TranslationManager) : ViewModel() {
    @JvmField
    val translator: TranslationManager = translationManager
    @JvmField
    val repository: TranslationManager = translationManager

    /** The last result of [translate]. */
    @JvmField
    val translatedText = MutableLiveData<String>()

    var sourceCode: String = translationManager.digiTinyDB.getString(KEY_SOURCE, "km") ?: "km"
        private set
    var destCode: String = translationManager.digiTinyDB.getString(KEY_DEST, "en") ?: "en"
        private set

    /** Kept as the pair the translator opens with next time. */
    fun setSourceLanguage(code: String) {
        sourceCode = code
        translationManager.digiTinyDB.putString(KEY_SOURCE, code)
    }

    fun setDestLanguage(code: String) {
        destCode = code
        translationManager.digiTinyDB.putString(KEY_DEST, code)
    }

    fun getLanguageName(code: String): CharSequence? =
        translator.languages.firstOrNull { it.code == code }?.name ?: code

    /** Translates [text] from the current source language into [language], off the main thread. */
    fun translate(language: LanguageItem?, text: String) {
        // Codes are copied before launching, so a setter called meanwhile does not alter this
        // request.
        val target = language?.code ?: destCode
        val source = sourceCode
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs off the main thread; an empty string means the
            // request failed, and results of overlapping calls may arrive in either order.
            translatedText.postValue(TranslationUtils.translate(text, source, target))
        }
    }

    companion object {
        const val KEY_SOURCE = "lastSelectedSourceLanCode"
        const val KEY_DEST = "lastSelectedDestLanCode"
    }
}
