/*
 * Declares the story feed contract: loading and refreshing paged feeds, asking about a feed's
 * paging state, following, impression and view actions on single events, clearing the cache, and
 * lookups of per-story detail. The implementation in this package keys feed state by feed type
 * followed by feed id. Callers of hasEvents, hasMore and clear must therefore pass that combined
 * string, while the load methods take the two parts separately.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.dao.objects.StoryAltMediaObject
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.dao.objects.StoryOverviewObject
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.repository.dto.FeedV7PageDTO

interface StoryRepository {

    suspend fun updateCache()

    /**
     * The contract allows a null result, but the implementation in this package always returns a
     * list.
     */
    suspend fun loadBreakingEvents(type: String, edition: String, hideViewed: Boolean): List<StoryFeedObject>?
    suspend fun loadStories(
        feedType: String,
        feedId: String,
        feedUrl: String,
        position: Int,
        hideViewed: Boolean
    ): List<StoryFeedObject>

    /**
     * These default nulls belong to the interface, and an override cannot restate them. A call
     * with no groupId or sectionType therefore passes null to the implementation.
     */
    suspend fun loadFeedV7(
        feedType: String,
        feedId: String,
        feedUrl: String,
        position: Int,
        groupId: String? = null,
        sectionType: String? = null
    ): FeedV7PageDTO?

    suspend fun updateStories(feedType: String, feedId: String, feedUrl: String, position: Int): Boolean
    /**
     * These two are not suspending, so they only read state that is already held. Here type means
     * the combined feed key.
     */
    fun hasEvents(type: String): Boolean
    fun hasMore(type: String): Boolean
    suspend fun setStoryFollowed(eventId: String, followed: Boolean)
    /**
     * The result is the locally stored event after the follow change, looked up under the combined
     * key.
     */
    suspend fun followEvent(type: String, feedId: String, eventId: String, followEvent: Boolean): StoryFeedObject?
    suspend fun impressionEvent(
        type: String,
        feedId: String,
        eventId: String,
        sourceId: String,
        sourceType: String,
        target: String
    ): StoryFeedObject?
    suspend fun getEvent(
        feedType: String,
        eventId: String,
        useCache: Boolean
    ): StoryFeedObject?
    suspend fun viewEvent(eventId: String)
    /**
     * Clears a single feed, using the combined key. clearAll below clears every feed.
     */
    fun clear(type: String)
    fun clearAll()
    suspend fun getStoryProperties(eventId: String): StoryPropertiesObject
    suspend fun getStoryAltMedia(eventId: String): StoryAltMediaObject
    /**
     * By default a fresh remote fetch is attempted. Pass true to accept a stored overview.
     */
    suspend fun getStoryOverview(eventId: String, useLocalCache: Boolean = false): StoryOverviewObject?
    fun enableGraphics(eventId: String)

}
