/*
 * Anko's doAsync calls invoke on a background thread. The task clears translationDao, then hands
 * onDone to the main looper.
 */
package app.repository

import android.os.Handler
import android.os.Looper
import app.translation.TranslationManager
import org.jetbrains.anko.AnkoAsyncContext

/**
 * Background task (run through doAsync) behind the history's delete-all confirmation: removes every
 * stored translation, then runs [onDone] on the main thread. The screen's list follows through its
 * LiveData.
 */
class HistoryRepositoryTask(
    private val repository: TranslationManager,
    private val onDone: () -> Any?
) : (AnkoAsyncContext<TranslationManager>) -> Unit {
    override fun invoke(context: AnkoAsyncContext<TranslationManager>) {
        repository.translationDao.deleteAllHistory()
        // Posted only after the delete returns; if deleteAllHistory throws, onDone never runs.
        Handler(Looper.getMainLooper()).post { onDone() }
    }
}
