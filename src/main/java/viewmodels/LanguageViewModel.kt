package viewmodels

import androidx.lifecycle.ViewModel
import app.util.LanguageList

/** The language picker's data: the translation languages of [LanguageList]. */
class LanguageViewModel(val digikeyboardLanguageDigital: LanguageList) : ViewModel()
