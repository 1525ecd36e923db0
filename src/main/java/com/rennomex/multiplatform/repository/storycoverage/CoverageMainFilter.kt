/*
 * Lists the subset of filter identifiers accepted as main filters, each with its API string. There
 * is no fallback constant.
 */
package com.rennomex.multiplatform.repository.storycoverage

enum class CoverageMainFilter(
    val apiValue: String,
) {
    ALL(apiValue = "all"),
    SUGGESTED(apiValue = "suggested"),
    PRIMARY(apiValue = "primary"),
    ALTERNATIVE_MEDIA(apiValue = "alternativeMedia"),
    HIGH_FACTUALITY(apiValue = "highFactuality"),
    LEFT(apiValue = "left"),
    CENTER(apiValue = "center"),
    RIGHT(apiValue = "right"),
    NO_PAYWALLS(apiValue = "noPaywalls"),
    ;

    companion object {
        /**
         * Unlike the other lookups, an unmatched string gives null rather than a fallback, so
         * callers must handle null. "farLeft" is valid for CoverageFilterId but gives null here.
         */
        fun fromApiValue(value: String): CoverageMainFilter? =
            entries.firstOrNull { filter ->
                filter.apiValue == value
            }
    }
}
