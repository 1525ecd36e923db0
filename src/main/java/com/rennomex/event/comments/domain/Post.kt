/*
 * Immutable post record whose type sets its kind; every other field defaults to empty, zero or the
 * time the object is created.
 */
package com.rennomex.event.comments.domain

import java.util.Date

data class Post(
    val postId: String = "",
    val type: PostType,
    val eventId: String = "",
    val creatorId: String = "",
    val creatorAvatar: String = "",
    val creatorName: String = "",
    val location: String = "",
    val date: Date = Date(),
    val message: String = "",
    val replyCount: Int = 0,
    val likeCount: Int = 0,
    val dislikeCount: Int = 0,
    val yourVote: String = ""
)
