/*
 * Holds one ownership analysis for kotlinx.serialization: text fields, an info URL, and nested
 * breakdown and chart DTOs.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class OwnershipAnalysisDTO(
    val title: String,
    val description: String,
    val infoUrl: String,
    val breakdown: OwnershipBreakdownDTO,
    val chart: OwnershipDistributionDTO,
)
