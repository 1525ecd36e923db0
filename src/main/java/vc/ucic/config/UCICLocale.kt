/*
 * Pairs a display language with a language code; supportedLocales builds a new array of the three
 * locales on every read.
 */
package vc.ucic.config

import java.util.Locale

data class UCICLocale(var displayLanguage: String, var languageCode: String) {
    companion object {
        val supportedLocales: Array<Locale>
            get() = arrayOf(
                Locale("en", ""),
                Locale("es", ""),
                Locale("fr", "")
            )
    }
}
