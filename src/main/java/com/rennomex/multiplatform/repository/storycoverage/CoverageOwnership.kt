/*
 * Maps media ownership categories to and from their API strings, keeping OTHER, a value the API
 * sends, separate from UNKNOWN, which means the string was not recognized.
 */
package com.rennomex.multiplatform.repository.storycoverage

enum class CoverageOwnership(
    val apiValue: String,
) {
    TELECOM(apiValue = "telecom"),
    PRIVATE_EQUITY(apiValue = "privateEquity"),
    MEDIA_CONGLOMERATE(apiValue = "mediaConglomerate"),
    INDIVIDUAL(apiValue = "individual"),
    GOVERNMENT(apiValue = "government"),
    INDEPENDENT(apiValue = "independent"),
    CORPORATION(apiValue = "corporation"),
    OTHER(apiValue = "other"),
    UNKNOWN(apiValue = ""),
    ;

    companion object {
        /**
         * Returns the first entry whose apiValue exactly equals the input, or UNKNOWN.
         * "privateEquity" gives PRIVATE_EQUITY, but "private_equity" gives UNKNOWN.
         */
        fun fromApiValue(value: String): CoverageOwnership =
            entries.firstOrNull { ownership ->
                ownership.apiValue == value
            } ?: UNKNOWN
    }
}
