/*
 * Holds the recommended coverage lists for kotlinx.serialization; the JSON key sampledSources
 * fills sampleSources, and either list stays null when absent.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecommendedCoverageDTO(
    @SerialName("sampledSources") val sampleSources: List<SampleSource>? = null,
    val lockedSources: List<LockedSource>? = null,
)
