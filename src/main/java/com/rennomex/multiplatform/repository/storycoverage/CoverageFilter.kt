package com.rennomex.multiplatform.repository.storycoverage

/**
 * sourceCount is a Double, so fractional counts are representable.
 */
data class CoverageFilter(
    // The text that appears in the filter on the client.
    val label: String,

    val description: CoverageFilterDescription,

    // Whether the filter is locked for the current user.
    val locked: Boolean,

    // Whether the filter can be applied to the current coverage.
    val applicable: Boolean,

    // Whether the filter will be visible on the client side.
    val visible: Boolean,

    // The quantity of coverage items this filter can apply to.
    val sourceCount: Double,

    val id: CoverageFilterId,

    // Optional parameters for the filter.
    val params: CoverageFilterParams?,
)
