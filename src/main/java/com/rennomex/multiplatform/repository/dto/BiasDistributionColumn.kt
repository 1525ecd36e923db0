/*
 * Serializable column of StorySourceDTO entries; plusMore defaults to null when absent from input
 * or omitted by callers.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class BiasDistributionColumn(
    val plusMore: Int? = null,
    val sources: List<StorySourceDTO>
)
