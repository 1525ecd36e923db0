/*
 * Describes one event media item read from JSON: image, video or YouTube embed link, placeholder
 * flag and pixel size, with the "nsfw" key landing in optInMedia.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class LeanMedia(
    @SerializedName("imageUrl") var imageUrl: String?,
    @SerializedName("videoUrl") var videoUrl: String?,
    @SerializedName("youtubeEmbed") var youtubeUrl: String?,
    @SerializedName("nsfw") val optInMedia: Boolean?,
    @SerializedName("isPlaceholder") val isPlaceholder: Boolean?,
    @SerializedName("width") val width: Int?,
    @SerializedName("height") val height: Int?
)
