/*
 * Holds body text with an optional icon type and a required list of formatting entries.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class CoverageDescriptionBody(
    val text: String,
    val iconType: String?,
    val formatting: List<CoverageDescriptionFormatting>,
)
