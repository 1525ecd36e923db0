package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * A formatted span of a description text; style is its API value.
 */
@Serializable
data class CoverageDescriptionFormattingDTO(
    val text: String,
    val link: String? = null,
    val style: String,
    val color: String? = null,
    val interestId: String? = null,
)
