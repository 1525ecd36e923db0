/*
 * Describes one media attachment read from JSON through Gson, where the url key fills uRL and
 * likeCount fills likes.
 */
package com.rennomex.event.comments.api.dto

import com.google.gson.annotations.SerializedName

data class Media(
    @SerializedName("id")
    val id: String?,
    @SerializedName("thumb")
    val thumb: String?,
    @SerializedName("url")
    val uRL: String?,
    @SerializedName("likeCount")
    val likes: Int,
    @SerializedName("liked")
    val liked: Boolean,
    @SerializedName("nsfw")
    val isContentRestricted: Boolean = false
)
