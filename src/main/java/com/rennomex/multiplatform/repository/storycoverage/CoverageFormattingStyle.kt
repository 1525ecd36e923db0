/*
 * Maps text formatting styles to and from their API strings, so any unrecognized style becomes
 * UNKNOWN.
 */
package com.rennomex.multiplatform.repository.storycoverage

enum class CoverageFormattingStyle(
    val apiValue: String,
) {
    BOLD(apiValue = "bold"),
    UNDERLINE(apiValue = "underline"),
    HIGHLIGHT(apiValue = "highlight"),
    ITALIC(apiValue = "italic"),
    UNKNOWN(apiValue = ""),
    ;

    companion object {
        /**
         * Returns the first entry whose apiValue equals the input exactly. "Bold" differs in case
         * from "bold", so it gives UNKNOWN.
         */
        fun fromApiValue(value: String): CoverageFormattingStyle =
            entries.firstOrNull { style ->
                style.apiValue == value
            } ?: UNKNOWN
    }
}
