/*
 * Lists the supported languages and resolves language codes against that list. Unknown codes
 * resolve to English for display names and to "en" for the fallback language.
 */
package com.rennomex.multiplatform.repository.locale

import com.rennomex.multiplatform.repository.getLanguage

data class UCICLocale(
        var displayLanguage: String,
        var languageCode: String
) {

    companion object {
        /**
         * The getter builds a new array of nine locales on every read.
         */
        val supportedLocales: Array<Locale>
            get() {
                return mutableListOf<Locale>().apply {
                    add(Locale("en", "English"))
                    add(Locale("es", "Spanish"))
                    add(Locale("fr", "French"))
                    add(Locale("de", "German"))
                    add(Locale("it", "Italian"))
                    add(Locale("ro", "Romanian"))
                    add(Locale("pt", "Portuguese"))
                    add(Locale("hu", "Hungarian"))
                    add(Locale("pl", "Polish"))
                }.toTypedArray()
            }

    }


}

/**
 * Returns the display name whose code matches exactly, so "fr" gives "French". A code that does
 * not match, or a throw during the lookup, gives "English", so the result is never null.
 */
fun getDeviceLanguageName(languageCode: String): String? {
    try {
        UCICLocale.supportedLocales.forEach { (language, displayLanguage) ->
            if (languageCode == language) return displayLanguage
        }
    } catch (e: Throwable) {
        return "English"
    }
    return "English"
}

/**
 * getFallbackLanguage() read as a property.
 */
val fallbackLanguage: String
    @JvmName("fallbackLanguage") get() = getFallbackLanguage()

/**
 * Keeps the code from getLanguage() when it is supported, so "pt" stays "pt" and "ja" becomes
 * "en".
 */
fun getFallbackLanguage(): String {
    val currentLanguage = getLanguage()
    return if (currentLanguage in UCICLocale.supportedLocales.map { it.language }) {
        currentLanguage
    } else {
        "en"
    }
}
