package translator

/** The conversation screen's name for the one translation client, [translation.TranslationUtils]. */
typealias Translator = translation.TranslationUtils
