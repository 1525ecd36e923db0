/*
 * Describes a piece of text with a required style; its link, color and interestId may be null.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class CoverageDescriptionFormatting(
    val text: String,
    val link: String?,
    val style: CoverageFormattingStyle,
    val color: String?,
    val interestId: String?,
)
