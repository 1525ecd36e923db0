/*
 * Holds one media post read by Gson, mapping postId to id, caption to text and likeCount to likes.
 */
package com.rennomex.event.comments.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Not a data class; liked and replies are var, so they can change after parsing.
 */
class PostMedia(
    @SerializedName("postId")
    val id: String?,
    @SerializedName("caption")
    val text: String?,
    @SerializedName("thumb")
    val thumb: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("likeCount")
    val likes: Int,
    @SerializedName("liked")
    var liked: Boolean = false,
    @SerializedName("replies")
    var replies: Int,
    @SerializedName("nsfw")
    val isContentRestricted: Boolean = false
)
