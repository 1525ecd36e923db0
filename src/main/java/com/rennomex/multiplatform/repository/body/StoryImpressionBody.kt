/*
 * Wraps a list of impression entries as a serializable request body.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoryImpressionBody(
    @SerialName("records")
    val impressions: List<Impression>
)
