/*
 * Serializable data class holding three Double values, left, center and right, with generated
 * equality and copy.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class BiasChartDTO(
    val left: Double,
    val center: Double,
    val right: Double
)
