/*
 * Gives the history screen the stored translations and passes row changes on to
 * TranslationManager. The list comes from the manager's DAO as LiveData, and favourite changes go
 * through the manager. Deletion runs on a background dispatcher in the view model's own scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.translation.TranslationManager
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The history screen's data: every stored translation (repository.translationDao), the star of a
 * row and the removal of one row.
 */
class HistoryViewModel(@JvmField val repository: TranslationManager) : ViewModel() {
    @JvmField
    val translationManager: TranslationManager = repository

    /**
     * Built on first access, so the DAO query runs once per view model and every later observer
     * shares the same LiveData.
     */
    @Suppress("UNCHECKED_CAST")
    val allHistory: LiveData<List<DigiTranslationTable>> by lazy {
        repository.translationDao.getAllTranslations() as LiveData<List<DigiTranslationTable>>
    }

    /** Stores the row's flag as it is now set, adding or removing its favourite. */
    fun toggleFavorite(row: DigiTranslationTable) = repository.toggleFavourite(row)

    fun delete(row: DigiTranslationTable) {
        // The DAO's delete is a plain, non-suspending call, so it runs on Dispatchers.IO. The job
        // belongs to viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repository.translationDao.delete(listOf(row))
        }
    }
}
