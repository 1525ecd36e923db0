/*
 * Serializable holder for a media entry's links.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so JSON missing any key still decodes; two properties map to
 * differently named keys.
 */
@Serializable
data class LatestMedia(
    var url: String? = null,
    var thumb: String? = null,
    var micro: String? = null,
    @SerialName(value = "youtubeEmbed") var youtubeUrl: String? = null,
    @SerialName(value = "nsfw") val optInMedia: Boolean? = null
)
