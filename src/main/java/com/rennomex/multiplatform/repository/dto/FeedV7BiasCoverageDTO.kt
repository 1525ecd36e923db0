/*
 * Serializable pair of strings, an icon type and a statement, with no validation.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedV7BiasCoverageDTO(
    val iconType: String,
    val statement: String
)
