/*
 * Keeps the favourites table and the history rows' favourite flags in step. Each method launches
 * on viewModelScope with the IO dispatcher, so it returns at once, runs off the main thread, and
 * is cancelled if the view model is cleared first. Within each coroutine, the history table is
 * written before the favourites table.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.translation.TranslationManager
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiFavoriteTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The favourites screen's data: the favourites table (through repository.favouriteDao) and the
 * star of a row. A favourite shares its id with the history row it was starred from.
 */
class FavouriteViewModel(@JvmField val repository: TranslationManager) : ViewModel() {

    /** Stores the record's flag: true keeps it as a favourite, false removes it; its history row follows. */
    fun toggleFavorite(record: DigiFavoriteTable) {
        viewModelScope.launch(Dispatchers.IO) {
            // The favourite's id is used as the history row id, so the star on the row it came
            // from follows this flag.
            repository.translationDao.updateFAv(record.isFavorite, record.id)
            if (record.isFavorite) {
                repository.favouriteDao.insert(record)
            } else {
                repository.favouriteDao.delete(record)
            }
        }
    }

    /** Empties the favourites table and clears the star of every history row. */
    fun deleteAllFavorites() {
        viewModelScope.launch(Dispatchers.IO) {
            for (row in repository.translationDao.getAllFavItems(true)) {
                repository.translationDao.updateFAv(false, row.id)
            }
            repository.favouriteDao.deleteAllFavorite()
        }
    }
}
