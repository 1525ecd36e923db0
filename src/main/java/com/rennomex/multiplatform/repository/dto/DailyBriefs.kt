/*
 * Top-level daily brief payload: metadata plus stories, which stay null when the key is absent.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class DailyBriefs(
    val metadata: DailyBriefsMetadata,
    val stories: List<DailyBriefStoryDTO>? = null
)
