package app.translation

import org.jetbrains.anko.AnkoAsyncContext

/**
 * Background task (run through doAsync) that empties the translation history through
 * translationDao, then runs [callback].
 */
class HistoryTask(
    private val manager: TranslationManager,
    private val callback: () -> Any?
) : (AnkoAsyncContext<TranslationManager>) -> Unit {
    override fun invoke(context: AnkoAsyncContext<TranslationManager>) {
        manager.translationDao.deleteAllHistory()
        callback()
    }
}
