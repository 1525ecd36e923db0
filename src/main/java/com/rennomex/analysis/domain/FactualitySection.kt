/*
 * Describes one factuality bucket section with its title, percentage and collapsed state.
 */
package com.rennomex.analysis.domain

import com.rennomex.analysis.repository.FactualityBucketType

data class FactualitySection(
    val type: FactualityBucketType,
    val title: String,
    val percentage: Double,
    val collapsed: Boolean
)
