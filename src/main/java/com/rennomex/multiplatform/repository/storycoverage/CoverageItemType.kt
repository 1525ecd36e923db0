/*
 * Maps coverage item kinds to and from their API strings, with UNKNOWN for any unlisted kind.
 */
package com.rennomex.multiplatform.repository.storycoverage

enum class CoverageItemType(
    val apiValue: String,
) {
    ARTICLE(apiValue = "article"),
    ALTERNATIVE_MEDIA(apiValue = "alternativeMedia"),
    PRIMARY_SOURCE(apiValue = "primarySource"),
    UNKNOWN(apiValue = ""),
    ;

    companion object {
        /**
         * Exact, case-sensitive match in declaration order. For example, "primarySource" gives
         * PRIMARY_SOURCE and "primary" gives UNKNOWN.
         */
        fun fromApiValue(value: String): CoverageItemType =
            entries.firstOrNull { type ->
                type.apiValue == value
            } ?: UNKNOWN
    }
}
