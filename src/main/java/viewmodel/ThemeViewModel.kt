/*
 * Builds the theme rows once from ThemeResources' parallel arrays and the stored theme index, then
 * returns that same list for as long as the view model lives.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.translation.TranslationManager
import app.util.ThemeResources
import model.ThemeTable

/**
 * The keyboard themes, one row per entry of ThemeResources; a row's id is its index there, the
 * value the keyboard reads back as "selected_theme".
 */
class ThemeViewModel(@JvmField val repository: TranslationManager) : ViewModel() {
    private val themes = ArrayList<ThemeTable>()

    /** The same list on every call, so a pick's flags show in the grid; the stored theme starts selected. */
    fun getThemes(): ArrayList<ThemeTable> {
        if (themes.isEmpty()) {
            val selected = repository.digiTinyDB.selectedTheme
            // Indices come from BUTTON_DRAWABLES, so the two colour arrays must be at least as
            // long; with a stored index of 2, only row 2 starts selected.
            for (i in ThemeResources.BUTTON_DRAWABLES.indices) {
                themes.add(
                    ThemeTable(
                        i, ThemeResources.BACKGROUND_COLORS[i], ThemeResources.BUTTON_DRAWABLES[i],
                        ThemeResources.TEXT_COLORS[i], i == selected
                    )
                )
            }
        }
        return themes
    }
}
