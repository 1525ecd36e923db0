package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Share of the coverage in each ownership category.
 */
@Serializable
data class OwnershipDistributionDTO(
    val telecom: Double = 0.0,
    val privateEquity: Double = 0.0,
    val mediaConglomerate: Double = 0.0,
    val individual: Double = 0.0,
    val government: Double = 0.0,
    val independent: Double = 0.0,
    val corporation: Double = 0.0,
    val other: Double = 0.0,
)
