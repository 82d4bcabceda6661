/*
 * Reads the main menu's button items and slider image ids from TranslationManager once, at
 * construction, and holds those references; GRID_ITEM_COUNT fixes the grid at two columns.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import app.translation.ButtonItem
import app.translation.TranslationManager

/**
 * The main menu's data: the feature buttons of the grid, its column count and the slider images.
 */
class MainViewModel(translationManager: TranslationManager) : ViewModel() {
    /** Columns of the button grid; an ad row spans all of them (AdSpanSizeLookup). */
    val GRID_ITEM_COUNT = 2

    val buttonItems: List<ButtonItem>? = translationManager.buttonItems

    val sliderItems: ArrayList<Int> = translationManager.sliderImageIds
}
