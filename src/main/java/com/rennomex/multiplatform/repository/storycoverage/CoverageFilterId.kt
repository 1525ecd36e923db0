/*
 * Maps the coverage filter identifiers to the strings the API uses, in both directions, so a
 * string that matches no constant becomes UNKNOWN instead of failing.
 */
package com.rennomex.multiplatform.repository.storycoverage

enum class CoverageFilterId(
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
    RECENT_AND_FACTUAL(apiValue = "recentAndFactual"),
    NO_ALTERNATIVE_MEDIA(apiValue = "noAlternativeMedia"),
    LOCAL(apiValue = "local"),
    FAR_LEFT(apiValue = "farLeft"),
    FAR_RIGHT(apiValue = "farRight"),
    INDEPENDENT(apiValue = "independent"),
    UNKNOWN(apiValue = ""),
    ;

    companion object {
        /**
         * Scans the entries in declaration order and returns the first whose apiValue equals the
         * input exactly, with case counting: "farLeft" gives FAR_LEFT, while "FarLeft" matches
         * nothing and gives UNKNOWN.
         */
        fun fromApiValue(value: String): CoverageFilterId =
            entries.firstOrNull { filterId ->
                filterId.apiValue == value
            } ?: UNKNOWN
    }
}
