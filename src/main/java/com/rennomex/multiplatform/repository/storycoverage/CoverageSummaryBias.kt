/*
 * Maps summary bias labels to enum constants, where each listed apiValue spells the constant's own
 * name.
 */
package com.rennomex.multiplatform.repository.storycoverage

enum class CoverageSummaryBias(
    val apiValue: String,
) {
    RIGHT_BLINDSPOT("RIGHT_BLINDSPOT"),
    LEFT_BLINDSPOT("LEFT_BLINDSPOT"),
    STRONG_RIGHT("STRONG_RIGHT"),
    STRONG_LEFT("STRONG_LEFT"),
    STRONG_CENTER("STRONG_CENTER"),
    WEAK_CENTER("WEAK_CENTER"),
    LEANS_RIGHT("LEANS_RIGHT"),
    LEANS_LEFT("LEANS_LEFT"),
    POLARIZED("POLARIZED"),
    SPLIT("SPLIT"),
    CENTER_ONLY("CENTER_ONLY"),
    BALANCED("BALANCED"),
    UNKNOWN(""),
    ;

    companion object {
        /**
         * Unlike the camelCase source-level enums, matching here needs upper snake case, so
         * "balanced" in lower case is not found and yields UNKNOWN.
         */
        fun fromApiValue(value: String) = entries.firstOrNull { it.apiValue == value } ?: UNKNOWN
    }
}
