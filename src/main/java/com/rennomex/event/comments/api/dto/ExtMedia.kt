/*
 * Holds one externally sourced media post as parsed by Gson; each @SerializedName key binds a JSON
 * field, so image, likes, comments and waterMark read imageUrl, likeCount, commentCount and
 * watermarkUrl.
 */
package com.rennomex.event.comments.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The JSON nsfw flag lands in isContentRestricted, which defaults to false.
 */
data class ExtMedia(
    @SerializedName("source")
    val source: String?,
    @SerializedName("attributionUrl")
    val attributionUrl: String?,
    @SerializedName("imageUrl")
    val image: String?,
    @SerializedName("videoUrl")
    val videoUrl: String?,
    @SerializedName("youtubeEmbed")
    val youtubeEmbed: String?,
    @SerializedName("creator")
    val creator: ExtCreator,
    @SerializedName("text")
    val text: String?,
    @SerializedName("likeCount")
    val likes: Int,
    @SerializedName("liked")
    val liked: Boolean,
    @SerializedName("commentCount")
    val comments: Int,
    @SerializedName("watermarkUrl")
    val waterMark: String?,
    @SerializedName("nsfw")
    val isContentRestricted: Boolean = false
)
