/*
 * Maps source bias constants to and from the camelCase strings stored in apiValue.
 */
package com.rennomex.multiplatform.repository.storycoverage

enum class CoverageSourceBias(
    val apiValue: String,
) {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right"),
    FAR_LEFT("farLeft"),
    FAR_RIGHT("farRight"),
    LEAN_LEFT("leanLeft"),
    LEAN_RIGHT("leanRight"),
    UNKNOWN("unknown"),
    ;

    companion object {
        /**
         * The match is exact and case-sensitive, so "farLeft" gives FAR_LEFT, while "far_left",
         * "FarLeft" or any unlisted string falls back to UNKNOWN.
         */
        fun fromApiValue(value: String) = entries.firstOrNull { it.apiValue == value } ?: UNKNOWN
    }
}
