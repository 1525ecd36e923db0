/*
 * Serializable left, center and right numbers with no defaults, so each key must be present.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class GroundCollectionBiasChartDTO(
    val left: Double,
    val center: Double,
    val right: Double
)
