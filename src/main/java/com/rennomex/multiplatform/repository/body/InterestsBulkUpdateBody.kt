/*
 * Serializable body that pairs a list of interest ids with a single action string.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class InterestsBulkUpdateBody(
    val interestIds: List<String>,
    val action: String,
)
