/*
 * Serializable summary pairing a title, caption and bias label with its coverage bias
 * distribution.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class BiasSummaryDTO(
    val title: String,
    val caption: String,
    val bias: String,
    val biasData: CoverageBiasDistributionDTO,
)
