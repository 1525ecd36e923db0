package com.rennomex.multiplatform.repository.storycoverage

/**
 * Heading is optional; body may hold several formatted paragraphs.
 */
data class CoverageFilterDescription(
    // Text that appears above the filter body.
    val heading: String?,

    // Text that appears in the filter body.
    val body: List<CoverageDescriptionBody>,
)
