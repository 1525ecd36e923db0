/*
 * Serializable record of InterestBias items for one source and interest, with three nullable
 * ratings and collapsed defaulting to false.
 */
package com.rennomex.multiplatform.ui.domain

import kotlinx.serialization.Serializable

@Serializable
data class BiasList(
    val sourceId: String,
    val interestId: String,
    val sourceName: String,
    val biasRating: String?,
    val originalRating: String?,
    val yourRating: String?,
    val items: List<InterestBias>,
    val collapsed: Boolean = false
)
