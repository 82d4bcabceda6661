/*
 * A function object given to Anko's doAsync, which invokes it on a background thread with
 * TranslationManager as the async receiver.
 */
package repository

import app.translation.TranslationManager
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable
import org.jetbrains.anko.AnkoAsyncContext

/**
 * Background task (run through doAsync) that stores a translation in the history table and keeps
 * the row id on the object, so a later favourite toggle updates that row.
 */
class InsertHistoryTask(private val history: DigiTranslationTable, private val repository: TranslationManager) :
    (AnkoAsyncContext<TranslationManager>) -> Unit {
    override fun invoke(context: AnkoAsyncContext<TranslationManager>) {
        // insert's Long row id is narrowed with toInt to fit the record's Int id field.
        history.id = repository.translationDao.insert(history).toInt()
    }
}
