/*
 * Serializable holder of three float values named left, center and right, with no range check.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedV7BiasChartDTO(
    val left: Float,
    val center: Float,
    val right: Float
)
