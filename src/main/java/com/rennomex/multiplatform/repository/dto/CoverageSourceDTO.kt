package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * The source of a coverage item; bias, factuality and ownership are API values.
 */
@Serializable
data class CoverageSourceDTO(
    val id: String,
    val name: String,
    val icon: String? = null,
    val uri: String? = null,
    val youFollow: Boolean? = null,
    val followable: Boolean? = null,
    val bias: String? = null,
    val factuality: String? = null,
    val ownership: List<String> = emptyList(),
    val paywall: Boolean? = null,
    val chips: List<String> = emptyList(),
    val interestId: String? = null,
)
