/*
 * Gson-mapped pair of nullable source lists; the JSON key sampledSources fills the property named
 * sampleSources.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class RecommendedCoverageDTO(
    @SerializedName("sampledSources")
    val sampleSources: List<SampleSource>?,
    @SerializedName("lockedSources")
    val lockedSources: List<LockedSource>?,
)
