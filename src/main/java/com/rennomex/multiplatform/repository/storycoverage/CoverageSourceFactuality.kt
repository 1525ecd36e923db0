/*
 * Maps factuality levels to and from the camelCase strings stored in apiValue.
 */
package com.rennomex.multiplatform.repository.storycoverage

enum class CoverageSourceFactuality(
    val apiValue: String,
) {
    VERY_LOW("veryLow"),
    LOW("low"),
    MIXED("mixed"),
    HIGH("high"),
    VERY_HIGH("veryHigh"),
    UNKNOWN("unknown"),
    ;

    companion object {
        /**
         * Exact linear match over entries: "veryHigh" gives VERY_HIGH, while "very_high" or any
         * other unlisted text gives UNKNOWN.
         */
        fun fromApiValue(value: String) = entries.firstOrNull { it.apiValue == value } ?: UNKNOWN
    }
}
