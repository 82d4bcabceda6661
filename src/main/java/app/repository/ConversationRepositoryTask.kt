/*
 * Anko's doAsync calls invoke on a background thread with this task. It deletes every conversation
 * row through the manager's conversationDao and reports nothing back.
 */
package app.repository

import app.translation.TranslationManager
import org.jetbrains.anko.AnkoAsyncContext

/**
 * Background task (run through doAsync) behind the conversation's delete-all confirmation: removes
 * every stored chat row. The screen's list follows through its LiveData.
 */
class ConversationRepositoryTask(private val repository: TranslationManager) :
    (AnkoAsyncContext<TranslationManager>) -> Unit {
    override fun invoke(context: AnkoAsyncContext<TranslationManager>) {
        repository.conversationDao.deleteAllHistory()
    }
}
