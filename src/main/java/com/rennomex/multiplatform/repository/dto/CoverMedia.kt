/*
 * Holds a cover image's URL, size, flags and attribution as a serializable value whose fields
 * default to null when absent.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized keys nsfw and attributionData map to optInMedia and attribution; only imageUrl is
 * var, so it alone can be reassigned.
 */
@Serializable
data class CoverMedia(
    var imageUrl: String? = null,
    @SerialName(value = "nsfw") val optInMedia: Boolean? = null,
    val isPlaceholder: Boolean? = null,
    val width: Int? = null,
    val height: Int? = null,
    @SerialName(value = "attributionData") val attribution: AttributionData? = null
)
