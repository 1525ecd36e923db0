/*
 * Carries one post's data as a value with generated equality and copying, including creator
 * details and reply and vote counts.
 */
package com.rennomex.repository.objects

import java.util.Date

/**
 * All thirteen properties are non-null vals, so each must be supplied when constructing.
 */
data class PostObject(
    val id: String,
    val type: String,
    val eventId: String,
    val creatorId: String,
    val creatorAvatar: String,
    val creatorName: String,
    val location: String,
    val date: Date,
    val message: String,
    val replyCount: Int,
    val likeCount: Int,
    val dislikeCount: Int,
    val yourVote: String
)
