/*
 * Immutable entry with a title, a Float weight, a Source list and an Int moreCount.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.ui.domain.source.Source

data class BiasItem(
    val title: String,
    val weight: Float,
    val source: List<Source>,
    val moreCount: Int
)
