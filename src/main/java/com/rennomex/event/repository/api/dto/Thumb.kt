/*
 * Media links as Gson reads them, with every field nullable so that keys missing from the JSON fit
 * the types.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The keys thumb, youtubeEmbed and nsfw fill thumbnail, youtubeUrl and optInMedia.
 */
data class Thumb(
    @SerializedName("url") var url: String?,
    @SerializedName("thumb") var thumbnail: String?,
    @SerializedName("micro") var micro: String?,
    @SerializedName("youtubeEmbed") var youtubeUrl: String?,
    @SerializedName("nsfw") val optInMedia: Boolean?,
    @SerializedName("isPlaceholder") val isPlaceholder: Boolean?,
)
