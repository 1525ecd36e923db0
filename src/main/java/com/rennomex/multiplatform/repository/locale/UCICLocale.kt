package com.rennomex.multiplatform.repository.locale

/**
 * Holds a display name and language code as mutable properties.
 */
data class UCICLocale(
        var displayLanguage: String,
        var languageCode: String
) {

    companion object {
        /**
         * Each access builds a fresh array of nine locales, so callers may modify the result
         * without affecting others.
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
