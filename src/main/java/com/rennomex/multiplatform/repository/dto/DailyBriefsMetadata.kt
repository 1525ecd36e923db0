/*
 * Serializable pair of optional strings; a key missing from the input decodes to null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class DailyBriefsMetadata(
    val contentSummary: String? = null,
    val originalReporting: String? = null
)
