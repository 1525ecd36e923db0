/*
 * Keeps event comments and their replies in a DAO, under the key "comments" plus eventId or
 * "replies" plus postId. Pages are fetched from the API, and a PaginationManager records under the
 * same key whether another page may exist. Reads return the whole DAO list for a key, so callers
 * get every page loaded so far, not just the newest one. Deletes and votes change the local list
 * before the network call, and votes then return the cached list. Posting and reporting go
 * straight to the API.
 */
package com.rennomex.event.comments.repository

import com.rennomex.event.comments.api.EventCommentsApi
import com.rennomex.event.comments.api.body.EventCommentBody
import com.rennomex.event.comments.api.body.ReportEventBody
import com.rennomex.event.comments.api.body.VoteEventBody
import com.rennomex.event.comments.api.dto.toPostObject
import com.rennomex.repository.dao.EventCommentsDAO
import com.rennomex.repository.objects.PostObject
import com.rennomex.multiplatform.repository.pagination.PaginationManager
import timber.log.Timber

/**
 * Repository implementation for comments/replies pagination.
 *
 * Uses EventCommentsDAO for all operations.
 */
class EventCommentsRepositoryImpl(
    private val api: EventCommentsApi,
    private val eventCommentsDAO: EventCommentsDAO,
    private val paginationManager: PaginationManager
) : EventCommentsRepository {

    /**
     * With useCache the DAO list is returned without a request. Otherwise, position 0 clears the
     * key and fetches from offset 0. Any other position uses the cached count as the offset, not
     * its own value, so 30 cached items fetch items 30 to 44.
     */
    override suspend fun getComments(eventId: String, position: Int, useCache: Boolean): List<PostObject> {
        return kotlin.runCatching {
            if (useCache) {
                return@runCatching eventCommentsDAO.getEvents("comments$eventId")
            } else {
                if (position == 0) {
                    eventCommentsDAO.clear("comments$eventId")
                }
                val offset = if (position != 0) {
                    eventCommentsDAO.getEvents("comments$eventId").size
                } else {
                    position
                }

                val response = api.getEventItemsByRoomIdWithType(eventId, POST_TYPE, LIMIT,
                    offset)
                if (response.isSuccessful) {
                    val comments = response.body()?.map { it.toPostObject() }

                    comments?.let {
                        eventCommentsDAO.addToComments("comments$eventId", it)
                        // A full page of LIMIT items marks more as available. A shorter page, such
                        // as 7 items or an empty list, marks the end.
                        paginationManager.updateHasMore("comments$eventId", it.size == LIMIT)
                    }
                    return@runCatching eventCommentsDAO.getEvents("comments$eventId")
                }
            }

            // This is reached only on an unsuccessful response, and it returns from the function
            // itself. A thrown exception gives the same empty list through getOrDefault.
            return emptyList()
        }.getOrDefault(emptyList())
    }

    /**
     * Follows the same cache, offset and hasMore rules as getComments, but under the "replies" key
     * and with the replies endpoint.
     */
    override suspend fun getReplies(postId: String, position: Int, useCache: Boolean): List<PostObject> {
        return kotlin.runCatching {
            if (useCache) {
                return@runCatching eventCommentsDAO.getEvents("replies$postId")
            } else {
                if (position == 0) {
                    eventCommentsDAO.clear("replies$postId")
                }
                val offset = if (position != 0) {
                    eventCommentsDAO.getEvents("replies$postId").size
                } else {
                    position
                }

                val response = api.getRepliesBePostId(postId, POST_TYPE, LIMIT, offset)
                if (response.isSuccessful) {
                    val replies = response.body()?.map { it.toPostObject() }

                    replies?.let {
                        eventCommentsDAO.addToComments("replies$postId", it)
                        paginationManager.updateHasMore("replies$postId", it.size == LIMIT)
                    }
                    return@runCatching eventCommentsDAO.getEvents("replies$postId")
                }
            }

            return emptyList()
        }.getOrDefault(emptyList())
    }

    /**
     * Sends null for the second and fourth body fields, which postReply fills with POST_TYPE and
     * postId. Returns the new itemId, or an empty string on failure or a null body. The cache is
     * not updated, and exceptions are not caught here.
     */
    override suspend fun postComment(eventId: String, message: String): String {
        val response = api.postNewEventRoomComment(
            EventCommentBody(
                message,
                null,
                eventId,
                null
            )
        )
        if (response.isSuccessful) {
            response.body()?.let {
                return it.itemId
            }
        }
        return ""
    }

    /**
     * Returns the itemId on success, or an empty string otherwise, and leaves the cache unchanged.
     */
    override suspend fun postReply(eventId: String, postId: String, message: String): String {
        val response = api.postNewEventRoomComment(
            EventCommentBody(
                message,
                POST_TYPE,
                eventId,
                postId
            )
        )
        if (response.isSuccessful) {
            response.body()?.let {
                return it.itemId
            }
        }
        return ""
    }

    /**
     * The item leaves the cached list before the request and is not restored when the response is
     * unsuccessful.
     */
    override suspend fun deleteComment(eventId: String, itemId: String, type: String) {
        // Update locally first
        eventCommentsDAO.deleteComment("comments$eventId", itemId)

        // Network request
        val response = api.deleteEventItem(
            ReportEventBody(
                itemId, type
            )
        )
        if (response.isSuccessful) {
            Timber.d("Message deleted")
        }
    }

    override suspend fun deleteReply(postId: String, itemId: String, type: String) {
        // Update local replies list first
        eventCommentsDAO.deleteComment("replies$postId", itemId)

        // Network request
        val response = api.deleteEventItem(ReportEventBody(itemId, type))
        if (response.isSuccessful) {
            Timber.d("Reply deleted")
        }
    }

    /**
     * Reporting sends only the itemId and type and leaves the cached list unchanged.
     */
    override suspend fun reportComment(eventId: String, itemId: String, type: String) {
        val response = api.reportEventItem(ReportEventBody(itemId, type))
        if (response.isSuccessful) {
            Timber.d("Message reported")
        }
    }

    override suspend fun reportReply(postId: String, itemId: String, type: String) {
        val response = api.reportEventItem(ReportEventBody(itemId, type))
        if (response.isSuccessful) {
            Timber.d("Message reported")
        }
    }

    /**
     * runCatching discards network exceptions, so the local vote stays whatever the outcome. The
     * final getComments call uses useCache true, so it returns the DAO list without a request.
     */
    override suspend fun voteComment(
        eventId: String,
        itemId: String,
        vote: String
    ): List<PostObject> {
        // Update locally first
        eventCommentsDAO.vote("comments$eventId", itemId, vote)

        // Network request
        kotlin.runCatching {
            val response = api.voteEventItem(VoteEventBody(vote, itemId))
            if (response.isSuccessful) {
                Timber.d("Message voted")
            }
        }

        // Return the cached list
        return getComments(eventId, 0, true)
    }

    /**
     * Works as voteComment does, but on the replies list for postId, and returns it through
     * getReplies with useCache true.
     */
    override suspend fun voteReply(postId: String, itemId: String, vote: String): List<PostObject> {
        // Update locally first
        eventCommentsDAO.vote("replies$postId", itemId, vote)

        // Network request
        kotlin.runCatching {
            val response = api.voteEventItem(VoteEventBody(vote, itemId))
            if (response.isSuccessful) {
                Timber.d("Message voted")
            }
        }

        // Return the cached list
        return getReplies(postId, 0, true)
    }

    /**
     * Searches only the cached comments for eventId, so it returns null when the post's page has
     * not been loaded yet.
     */
    override suspend fun getPost(eventId: String, postId: String): PostObject? {
        return eventCommentsDAO.getEvents("comments$eventId").find { it.id == postId }
    }

    /**
     * Reflects only the most recent fetch stored under this key.
     */
    override fun hasMoreComments(eventId: String): Boolean {
        return paginationManager.getHasMore("comments$eventId")
    }

    override fun hasMoreReplies(postId: String): Boolean {
        return paginationManager.getHasMore("replies$postId")
    }

    private companion object {
        /**
         * LIMIT is both the page size sent to the API and the count a page must reach for hasMore
         * to be true.
         */
        const val LIMIT = 15
        const val POST_TYPE = "post"
    }
}
