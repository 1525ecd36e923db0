package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Names of the sources in each ownership category.
 */
@Serializable
data class OwnershipBreakdownDTO(
    val telecom: List<String> = emptyList(),
    val privateEquity: List<String> = emptyList(),
    val mediaConglomerate: List<String> = emptyList(),
    val individual: List<String> = emptyList(),
    val government: List<String> = emptyList(),
    val independent: List<String> = emptyList(),
    val corporation: List<String> = emptyList(),
    val other: List<String> = emptyList(),
)
