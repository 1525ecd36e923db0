/*
 * Declares the suspending data operations the comment screens need. It covers paging an event's
 * comments and a post's replies, voting, deleting, reporting, fetching one post and posting new
 * text.
 */
package com.rennomex.event.comments.repository

import com.rennomex.repository.objects.PostObject

interface EventCommentsRepository {
    /**
     * Both list reads take a position and a cache flag and may return null, so callers must handle
     * null as well as an empty list.
     */
    suspend fun getComments(eventId: String, position: Int, useCache: Boolean): List<PostObject>?
    suspend fun getReplies(postId: String, position: Int, useCache: Boolean): List<PostObject>?
    fun hasMoreComments(eventId: String): Boolean
    fun hasMoreReplies(postId: String): Boolean
    /**
     * Like the list reads, the vote calls return a nullable list of posts rather than a single
     * item.
     */
    suspend fun voteComment(
        eventId: String,
        itemId: String,
        vote: String
    ): List<PostObject>?
    suspend fun voteReply(postId: String, itemId: String, vote: String): List<PostObject>?
    suspend fun getPost(eventId: String, postId: String): PostObject?
    suspend fun deleteComment(eventId: String, itemId: String, type: String)
    suspend fun deleteReply(postId: String, itemId: String, type: String)
    suspend fun reportComment(eventId: String, itemId: String, type: String)
    suspend fun reportReply(postId: String, itemId: String, type: String)
    /**
     * Posting returns a nullable `String`, so callers must handle a null result.
     */
    suspend fun postComment(eventId: String, message: String): String?
    suspend fun postReply(eventId: String, postId: String, message: String): String?
}
