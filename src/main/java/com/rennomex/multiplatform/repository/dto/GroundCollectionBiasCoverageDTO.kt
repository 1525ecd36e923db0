/*
 * Serializable icon type and statement strings, both required when decoding since neither has a
 * default.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class GroundCollectionBiasCoverageDTO(
    val iconType: String,
    val statement: String
)
