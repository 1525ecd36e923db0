/*
 * Holds one factuality bucket's title, percentage share and collapsed flag for display.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.repository.type.FactualityBucketType

data class StoryFactualitySection(
    val type: FactualityBucketType,
    val title: String,
    val percentage: Double,
    val collapsed: Boolean,
)
