/*
 * Translates one conversation phrase in the chosen direction off the main thread. It then stores
 * the phrase as a conversation row through the screen's view model and reports the translated text
 * and its language to that view model.
 */
package app.handlers

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiConversationActivityDigital
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiConversationTable as ChatTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import translation.TranslationUtils

/**
 * text must not be null, since it is forced with !!. With isSrcToDest false, the phrase goes from
 * targetLanguageCode to sourceLanguageCode, and the row stores the codes in that same order.
 */
suspend fun convertAndStoreString(activity: DigiConversationActivityDigital, text: String?, isSrcToDest: Boolean) {
    val record: ChatTable
    if (isSrcToDest) {
        val r = withContext(Dispatchers.IO) {
            TranslationUtils.translate(text!!, activity.sourceLanguageCode, activity.targetLanguageCode)
        }
        // A blank translation ends the call with nothing stored and nothing reported.
        if (r.isBlank()) return
        record = ChatTable(0, text, r, activity.sourceLanguageCode, activity.targetLanguageCode, isSrcToDest)
    } else {
        val r = withContext(Dispatchers.IO) {
            TranslationUtils.translate(text!!, activity.targetLanguageCode, activity.sourceLanguageCode)
        }
        if (r.isBlank()) return
        record = ChatTable(0, text, r, activity.targetLanguageCode, activity.sourceLanguageCode, isSrcToDest)
    }
    // onTranslated runs only after insertChat. It uses the destination code and output string read
    // back from the record.
    activity.viewModel.insertChat(record)
    val vm = activity.viewModel
    val language = record.destLanCode!!
    val translated = record.outputString!!
    vm.onTranslated(language, translated)
}

/**
 * The block SpeechResultCallback launches for one recognised phrase: convertAndStoreString in the
 * given direction.
 */
fun conversationSpeechTask(
    isSrcToDest: Boolean,
    text: String?,
    activity: DigiConversationActivityDigital
): suspend CoroutineScope.() -> Unit = { convertAndStoreString(activity, text, isSrcToDest) }
