package app.handlers

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiConversationActivityDigital
import kotlinx.coroutines.withContext
import model.ChatTable
import translator.Translator

/**
 * text must be non-null because text!! throws otherwise. When isSrcToDest is false, translation
 * runs from the destination language to the source language.
 */
suspend fun convertAndStoreString(activity: DigiConversationActivityDigital, text: String?, isSrcToDest: Boolean) {
    val record: ChatTable
    if (isSrcToDest) {
        // Only the translation runs inside withContext. The insert and callback resume in the
        // caller's context.
        val r = withContext(ec.d0_2.b) {
            Translator.translate(text!!, activity.sourceLanguageCode, activity.destLanguageCode)
        }
        // A blank result stores no record and skips onTranslated.
        if (r.isBlank()) return
        record = ChatTable(0, text, r, activity.sourceLanguageCode, activity.destLanguageCode, isSrcToDest)
    } else {
        val r = withContext(ec.d0_2.b) {
            Translator.translate(text!!, activity.destLanguageCode, activity.sourceLanguageCode)
        }
        if (r.isBlank()) return
        record = ChatTable(0, text, r, activity.destLanguageCode, activity.sourceLanguageCode, isSrcToDest)
    }
    activity.viewModel.insertChat(record)
    val vm = activity.viewModel
    val language = record.targetLanguage!!
    val translated = record.translatedText!!
    vm.onTranslated(language, translated)
}
