/*
 * Gson model of a story's latest media URLs; the JSON key nsfw is read into optInMedia, and every
 * field may be absent.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class LatestMedia(
        @SerializedName("url")
        var url: String?,
        @SerializedName("thumb")
        var thumbnail: String?,
        @SerializedName("micro")
        var micro: String?,
        @SerializedName("youtubeEmbed")
        var youtubeUrl: String?,
        @SerializedName("nsfw")
        val optInMedia: Boolean?
)
