/*
 * Holds three optional cache header strings under their x- prefixed serial names, each null when
 * missing.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CachedHeaders(
    @SerialName("x-feed-cache") val feedCache: String? = null,
    @SerialName("x-story-overview-cache") val storyCache: String? = null,
    @SerialName("x-sources-cache") val sourcesCache: String? = null
)
