/*
 * Serializable body of nullable Boolean flags and id lists; each field defaults to null, so
 * callers set only what applies.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class SummaryIssues(
    val left: Boolean? = null,
    val center: Boolean? = null,
    val right: Boolean? = null,
    val analysis: Boolean? = null,
    val usedSourceIds: List<String>? = null,
    val reportedSummaryIds: List<String>? = null,
)
