/*
 * Declares the story feed contract: paged loading and refreshing of feeds, single-event lookups,
 * user actions such as view, follow and impression, and per-type feed state queries. The generic
 * loadStories and updateStories pair, keyed by feed type, id and URL, is named by the deprecation
 * messages as the replacement for the per-feed variants. Load methods take a position and a
 * hideViewed flag, and update methods report their outcome as a Boolean.
 */
package com.rennomex.event.repository

import com.rennomex.repository.objects.LeanEventObject
import com.rennomex.repository.objects.LeanEventPropertiesObject
import com.rennomex.repository.objects.StoryObject

interface StoryRepository {

    /**
     * Marked deprecated in favour of loadStories, so the compiler warns at each call site.
     */
    @Deprecated("Use loadStories()")
    suspend fun loadTopStories(edition: String, position: Int, hideViewed: Boolean): List<LeanEventObject>

    @Deprecated("Use loadStories()")
    suspend fun loadInterestStories(interestId: String, position: Int, hideViewed: Boolean): List<LeanEventObject>

    @Deprecated("Use loadStories()")
    suspend fun loadFeedStories(type: String, position: Int, hideViewed: Boolean): List<LeanEventObject>

    @Deprecated("Use loadStories()")
    suspend fun loadLocalStories(position: Int, hideViewed: Boolean): List<LeanEventObject>

    suspend fun loadStories(
        feedType: String,
        feedId: String,
        feedUrl: String,
        position: Int,
        hideViewed: Boolean
    ): List<LeanEventObject>

    /**
     * Breaking and similar-story loads return a nullable list, unlike most other feed loaders, so
     * callers must handle null as well as empty.
     */
    suspend fun loadBreakingEvents(type: String, edition: String, hideViewed: Boolean): List<LeanEventObject>?

    suspend fun loadSimilarStories(eventId: String, position: Int, hideViewed: Boolean): List<LeanEventObject>?

    suspend fun loadRecentStories(userId: String, position: Int, hideViewed: Boolean): List<LeanEventObject>

    suspend fun loadVideoStories(type: String, position: Int): List<LeanEventObject>

    /**
     * The blindspot feed of one side ("all", "left" or "right"), paged and cached under
     * "Blindspot" plus the side.
     */
    suspend fun loadBlindspotStories(bucket: String, position: Int, hideViewed: Boolean): List<LeanEventObject>

    /**
     * useLocalCache defaults to false, so callers that omit it pass false.
     */
    suspend fun getStoryOverview(eventId: String, useLocalCache: Boolean = false): StoryObject?

    suspend fun getStoryProperties(eventId: String): LeanEventPropertiesObject

    suspend fun getEvent(feedType: String, eventId: String, useCache: Boolean): LeanEventObject?

    suspend fun viewEvent(eventId: String)

    /**
     * The followEvent flag selects following or unfollowing, and the result is nullable.
     */
    suspend fun followEvent(type: String, feedId: String, eventId: String, followEvent: Boolean): LeanEventObject?

    suspend fun impressionEvent(type: String, feedId: String, eventId: String, sourceId: String, sourceType: String, target: String): LeanEventObject?

    @Deprecated("Use updateStories()")
    suspend fun updateTopStories(edition: String, position: Int): Boolean

    @Deprecated("Use updateStories()")
    suspend fun updateInterestStories(interestId: String, position: Int): Boolean

    @Deprecated("Use updateStories()")
    suspend fun updateFeedStories(type: String, position: Int): Boolean

    @Deprecated("Use updateStories()")
    suspend fun updateLocalStories(position: Int): Boolean

    suspend fun updateStories(
        feedType: String,
        feedId: String,
        feedUrl: String,
        position: Int
    ): Boolean

    suspend fun updateRecentStories(userId: String, position: Int): Boolean

    suspend fun updateVideoStories(type: String, position: Int): Boolean

    suspend fun updateBlindspotStories(bucket: String, position: Int): Boolean

    suspend fun updateCache()

    fun enableGraphics(eventId: String)

    /**
     * clear takes a feed type and clearAll takes none; hasMore and hasEvents are keyed by the same
     * type string and, like these, are not suspending.
     */
    fun clear(type: String)

    fun clearAll()

    fun hasMore(type: String): Boolean

    fun hasEvents(type: String): Boolean
}
