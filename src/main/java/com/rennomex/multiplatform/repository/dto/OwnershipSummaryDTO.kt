/*
 * Serializable holder that pairs a title and caption with one ownership distribution for
 * kotlinx.serialization.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class OwnershipSummaryDTO(
    val title: String,
    val caption: String,
    val ownershipData: OwnershipDistributionDTO
)
