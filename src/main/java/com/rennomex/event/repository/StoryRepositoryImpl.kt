/*
 * Serves paged story lists for many feeds by combining a remote source, a DAO-backed local store
 * and a Pagination offset tracker, all keyed by a string made from a prefix plus an id. Each load
 * call returns the stored list when a first page is already cached. Otherwise it asks the remote
 * for LIMIT items from the tracked offset, advances the offset by the raw count, stores the
 * result, and records in hasMoreLookup whether a full page came back. With hideViewed, hidden
 * stories are dropped, and if fewer than MINIMUM_STORIES_THRESHOLD remain, the loader calls itself
 * for the next page. The update calls never write anything; they only compare a fresh remote page
 * against the stored list.
 */
package com.rennomex.event.repository

import com.rennomex.event.repository.api.StoryActionsApi
import com.rennomex.event.repository.api.StoryApi
import com.rennomex.event.repository.api.dto.shouldHide
import com.rennomex.event.repository.api.dto.toEventObject
import com.rennomex.event.repository.api.dto.toLeanEventPropertiesObject
import com.rennomex.event.repository.source.StoryLocalSource
import com.rennomex.event.repository.source.StoryRemoteSource
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.repository.dao.LeanEventDAO
import com.rennomex.repository.dao.StoryDAO
import com.rennomex.repository.objects.LeanEventObject
import com.rennomex.repository.objects.LeanEventPropertiesObject
import com.rennomex.repository.objects.StoryObject
import com.rennomex.multiplatform.repository.pagination.Pagination
import timber.log.Timber

/**
 * Repository behind the story screens. The two StoryApi parameters are handed to StoryRemoteSource
 * in the order cloudApi, then api, so swapping the constructor arguments changes which client
 * fills which role there. The DAOs are used only through the local source built below.
 */
class StoryRepositoryImpl(
    api: StoryApi,
    cloudApi: StoryApi,
    actionsApi: StoryActionsApi,
    eventObjectDAO: LeanEventDAO,
    storyObjectDAO: StoryDAO,
    private val cacheManager: CacheManager,
    private val pagination: Pagination,
    private val storiesRepository: StoriesRemoteRepository
) : StoryRepository {

    /**
     * Every network call in this class goes through this source. Only failures inside try blocks
     * are caught; others reach the caller.
     */
    private val remoteSource: StoryRemoteSource = StoryRemoteSource(cloudApi, api, actionsApi)
    /**
     * Single local store for all feed keys. Load methods always return what this source holds
     * after storing, not the raw network list.
     */
    private val leanEventLocalSource: StoryLocalSource = StoryLocalSource(eventObjectDAO, storyObjectDAO)

    /**
     * Per-key flag, held in memory only, saying whether the last fetch returned a full page. For
     * example, 15 items gives true and 9 gives false. A key that is absent reads as true through
     * hasMore, so a feed never fetched before always fetches.
     */
    private val hasMoreLookup = mutableMapOf<String, Boolean>()

    //region API requests
    override suspend fun loadStories(
        feedType: String,
        feedId: String,
        feedUrl: String,
        position: Int,
        hideViewed: Boolean
    ): List<LeanEventObject> {
        // position only decides whether the first-page cache shortcut runs. It is replaced below
        // by the offset Pagination holds for the key, so a caller's nonzero value is never sent to
        // the server.
        var page = position

        // First page: a non-empty stored list is returned with no request. An empty one makes the
        // code reset both the stored list and the offset, so paging restarts for this key.
        if (page == 0) {
            val cachedStories = leanEventLocalSource.getStories(feedType + feedId)
            if (cachedStories.isEmpty()) {
                leanEventLocalSource.clearStories(feedType + feedId)
                pagination.clear(feedType + feedId)
            } else {
                return cachedStories
            }
        }

        // When the last fetch was short, the stored list is returned without a request. This is
        // also what stops the top-up recursion below.
        if (!hasMore(feedType + feedId)) return leanEventLocalSource.getStories(feedType + feedId)

        page = pagination.getOffset(feedType + feedId)
        // The cache decision uses feedType alone, not the combined key, so all feeds of one type
        // share it.
        val useCache = cacheManager.shouldUseCache(feedType)

        // Only the blindspot feed type passes its feedId on as the blindspot id; every other type
        // passes null.
        val blindspotId = if (feedType == BLINDSPOT) feedId else null
        val storiesForFeed = storiesRepository.getStoriesForFeed(feedUrl, page, LIMIT, useCache, blindspotId)
        if (hideViewed) {
            // The offset advances by the unfiltered count, so hidden items are not fetched again.
            // For example, 15 fetched with 12 hidden moves the offset by 15 and keeps 3.
            pagination.updateOffset(feedType + feedId, storiesForFeed.size)
            val filteredStories = storiesForFeed.filterNot { it.shouldHide(true) }
            // Top-up rule: when 3 are kept (fewer than 5), they are stored and the next page is
            // loaded. This repeats until 5 or more are kept from one page, or a short page turns
            // hasMore off. An empty page gives size 0, which is not 15, so the next call returns
            // at the hasMore check.
            if (filteredStories.size < MINIMUM_STORIES_THRESHOLD) {
                leanEventLocalSource.storeFeedStories(feedType + feedId, filteredStories)
                // Set before recursing so the nested call's hasMore check sees this page's result.
                hasMoreLookup[feedType + feedId] = storiesForFeed.size == LIMIT
                val next = pagination.getOffset(feedType + feedId)
                // The nested call's return value is ignored. This call still answers with the list
                // read from the local source at the end.
                loadStories(feedType, feedId, feedUrl, next, true)
            } else {
                leanEventLocalSource.storeFeedStories(feedType + feedId, filteredStories)
                hasMoreLookup[feedType + feedId] = storiesForFeed.size == LIMIT
            }
        } else {
            pagination.updateOffset(feedType + feedId, storiesForFeed.size)
            leanEventLocalSource.storeFeedStories(feedType + feedId, storiesForFeed)
            hasMoreLookup[feedType + feedId] = storiesForFeed.size == LIMIT
        }
        return leanEventLocalSource.getStories(feedType + feedId)
    }

    /**
     * Checks whether the server has new unviewed events without changing anything. It fetches the
     * page at the caller's position, not the tracked offset, maps it with toEventObject and
     * compares it with the stored list. Offsets, hasMore and the store stay untouched, and any
     * Throwable is logged and yields false.
     */
    override suspend fun updateStories(feedType: String, feedId: String, feedUrl: String, position: Int): Boolean {
        var hasEventUpdates = false

        try {
            val cache = leanEventLocalSource.getStories(feedType + feedId)
            val useCache = cacheManager.shouldUseCache(feedType)
            val blindspotId = if (feedType == BLINDSPOT) feedId else null
            val storiesForFeed = storiesRepository.getStoriesForFeed(feedUrl, position, LIMIT, useCache, blindspotId)
            val stories = storiesForFeed.map { dto -> dto.toEventObject() }
            hasEventUpdates = hasNewEvents(cache, stories)
        } catch (t: Throwable) {
            Timber.e(t, "updateStories($feedUrl, $position) failed")
        }

        return hasEventUpdates
    }

    /**
     * Resets one key fully: stored list, offset and has-more flag. Setting the flag to true has
     * the same effect as removing it, because hasMore defaults to true.
     */
    override fun clear(type: String) {
        leanEventLocalSource.clearStories(type)
        pagination.clear(type)
        hasMoreLookup[type] = true
    }

    /**
     * Offsets in Pagination are kept here. Each loader's first-page path clears the offset for its
     * key once it finds the stored list empty.
     */
    override fun clearAll() {
        leanEventLocalSource.clearAllStories()
        hasMoreLookup.clear()
    }

    /**
     * Missing keys count as having more, so the first load of any key goes to the network.
     */
    override fun hasMore(type: String): Boolean = hasMoreLookup[type] ?: true

    //region Follow Events
    override suspend fun followEvent(type: String, feedId: String, eventId: String, followEvent: Boolean): LeanEventObject? {
        try {
            remoteSource.followStory(type, eventId, followEvent)
            leanEventLocalSource.followStory(eventId, followEvent)
        } catch (t: Throwable) {
            Timber.e(t, "followEvent($eventId) failed")
        }

        return leanEventLocalSource.getEvent(type + feedId, eventId)
    }

    override fun enableGraphics(eventId: String) {
        leanEventLocalSource.enableGraphics(eventId)
    }

    //region Load Events
    override suspend fun loadTopStories(edition: String, position: Int, hideViewed: Boolean): List<LeanEventObject> {
        var page = position
        val type = TOP + edition

        if (page == 0) {
            val cachedStories = leanEventLocalSource.getStories(type)
            if (cachedStories.isEmpty()) {
                leanEventLocalSource.clearStories(type)
                pagination.clear(type)
            } else {
                return cachedStories
            }
        }

        if (!hasMore(type)) return leanEventLocalSource.getStories(type)

        page = pagination.getOffset(type)
        // Cache decision keyed by the TOP constant, so all editions share it.
        val useCache = cacheManager.shouldUseCache(TOP)

        // A null response counts as an empty page: the offset moves by 0 and hasMore becomes
        // false.
        val storiesForFeed = remoteSource.getTopStories(edition, page, LIMIT, useCache) ?: emptyList()
        if (hideViewed) {
            pagination.updateOffset(type, storiesForFeed.size)
            val filteredStories = storiesForFeed.filterNot { it.shouldHide(true) }
            if (filteredStories.size < MINIMUM_STORIES_THRESHOLD) {
                leanEventLocalSource.storeStories(type, filteredStories)
                hasMoreLookup[type] = storiesForFeed.size == LIMIT
                val next = pagination.getOffset(type)
                // Nested top-up call. Its result is dropped and the list is read from the local
                // store below.
                loadTopStories(edition, next, true)
            } else {
                leanEventLocalSource.storeStories(type, filteredStories)
                hasMoreLookup[type] = storiesForFeed.size == LIMIT
            }
        } else {
            pagination.updateOffset(type, storiesForFeed.size)
            leanEventLocalSource.storeStories(type, storiesForFeed)
            hasMoreLookup[type] = storiesForFeed.size == LIMIT
        }
        return leanEventLocalSource.getStories(type)
    }

    /**
     * Comparison only against the TOP + edition list. Nothing is stored, and failures are logged
     * and give false.
     */
    override suspend fun updateTopStories(edition: String, position: Int): Boolean {
        var hasEventUpdates = false
        val type = TOP + edition

        try {
            val cache = leanEventLocalSource.getStories(type)
            val useCache = cacheManager.shouldUseCache(TOP)
            val stories =
                remoteSource.getTopStories(edition, position, LIMIT, useCache)?.map { dto -> dto.toEventObject() } ?: emptyList()
            hasEventUpdates = hasNewEvents(cache, stories)
        } catch (t: Throwable) {
            Timber.e(t, "updateTopStories($edition, $position) failed")
        }

        return hasEventUpdates
    }

    /**
     * Same flow as the top stories, with the single fixed key LOCAL, so there is one local list
     * for all callers.
     */
    override suspend fun loadLocalStories(position: Int, hideViewed: Boolean): List<LeanEventObject> {
        var page = position
        val type = LOCAL

        if (page == 0) {
            val cachedStories = leanEventLocalSource.getStories(type)
            if (cachedStories.isEmpty()) {
                leanEventLocalSource.clearStories(type)
                pagination.clear(type)
            } else {
                return cachedStories
            }
        }

        if (!hasMore(type)) return leanEventLocalSource.getStories(type)

        page = pagination.getOffset(type)
        val useCache = cacheManager.shouldUseCache(LOCAL)

        // Null is treated as an empty page, which ends paging for LOCAL.
        val storiesForFeed = remoteSource.getLocalStories(page, LIMIT, useCache) ?: emptyList()
        if (hideViewed) {
            pagination.updateOffset(type, storiesForFeed.size)
            val filteredStories = storiesForFeed.filterNot { it.shouldHide(true) }
            if (filteredStories.size < MINIMUM_STORIES_THRESHOLD) {
                leanEventLocalSource.storeStories(type, filteredStories)
                hasMoreLookup[type] = storiesForFeed.size == LIMIT
                val next = pagination.getOffset(type)
                loadLocalStories(next, true)
            } else {
                leanEventLocalSource.storeStories(type, filteredStories)
                hasMoreLookup[type] = storiesForFeed.size == LIMIT
            }
        } else {
            pagination.updateOffset(type, storiesForFeed.size)
            leanEventLocalSource.storeStories(type, storiesForFeed)
            hasMoreLookup[type] = storiesForFeed.size == LIMIT
        }
        return leanEventLocalSource.getStories(type)
    }

    /**
     * Compares a fresh page at the given position with the stored LOCAL list. Nothing is stored.
     */
    override suspend fun updateLocalStories(position: Int): Boolean {
        var hasEventUpdates = false
        val type = LOCAL

        try {
            val cache = leanEventLocalSource.getStories(type)
            val useCache = cacheManager.shouldUseCache(LOCAL)
            val stories =
                remoteSource.getLocalStories(position, LIMIT, useCache)?.map { dto -> dto.toEventObject() } ?: emptyList()
            hasEventUpdates = hasNewEvents(cache, stories)
        } catch (t: Throwable) {
            Timber.e(t, "updateLocalStories($position) failed")
        }

        return hasEventUpdates
    }

    /**
     * Breaking events are fetched only when nothing is stored under type + edition; there is no
     * paging, has-more flag or top-up. The offset is advanced, but this method never reads it.
     * Filtering with hideViewed has no minimum. On a failure the error is logged and whatever is
     * stored, possibly an empty list, is returned.
     */
    override suspend fun loadBreakingEvents(type: String, edition: String, hideViewed: Boolean): List<LeanEventObject> {
        val leanEvents = leanEventLocalSource.getStories(type + edition)
        if (leanEvents.isEmpty()) {
            try {
                val breakingStories = remoteSource.getBreakingStories(edition) ?: emptyList()
                if (hideViewed) {
                    pagination.updateOffset(type + edition, breakingStories.size)
                    val filteredStories = breakingStories.filterNot { it.shouldHide(true) }
                    leanEventLocalSource.storeBreaking(type + edition, filteredStories)
                } else {
                    pagination.updateOffset(type + edition, breakingStories.size)
                    leanEventLocalSource.storeBreaking(type + edition, breakingStories)
                }
            } catch (t: Throwable) {
                Timber.e(t, "loadBreakingEvents($type and $edition) failed")
            }
        } else {
            return leanEvents
        }
        return leanEventLocalSource.getStories(type + edition)
    }

    /**
     * Generic feed loader: type is both the storage key and the feed argument sent to the remote.
     * No cache-manager flag is passed.
     */
    override suspend fun loadFeedStories(type: String, position: Int, hideViewed: Boolean): List<LeanEventObject> {
        var page = position

        if (page == 0) {
            val cachedStories = leanEventLocalSource.getStories(type)
            if (cachedStories.isEmpty()) {
                leanEventLocalSource.clearStories(type)
                pagination.clear(type)
            } else {
                return cachedStories
            }
        }

        if (!hasMore(type)) return leanEventLocalSource.getStories(type)

        page = pagination.getOffset(type)
        // Null becomes an empty page, which sets hasMore to false for this type.
        val stories = remoteSource.getFeedStories(type, page, LIMIT) ?: emptyList()
        if (hideViewed) {
            pagination.updateOffset(type, stories.size)
            val filteredStories = stories.filterNot { it.shouldHide(true) }
            if (filteredStories.size < MINIMUM_STORIES_THRESHOLD) {
                leanEventLocalSource.storeStories(type, filteredStories)
                hasMoreLookup[type] = stories.size == LIMIT
                val next = pagination.getOffset(type)
                loadFeedStories(type, next, true)
            } else {
                leanEventLocalSource.storeStories(type, filteredStories)
                hasMoreLookup[type] = stories.size == LIMIT
            }
        } else {
            pagination.updateOffset(type, stories.size)
            leanEventLocalSource.storeStories(type, stories)
            hasMoreLookup[type] = stories.size == LIMIT
        }
        return leanEventLocalSource.getStories(type)
    }

    /**
     * Compares the page at position with the stored list for type, without storing anything.
     */
    override suspend fun updateFeedStories(type: String, position: Int): Boolean {
        var hasEventUpdates = false

        try {
            val cache = leanEventLocalSource.getStories(type)
            val stories =
                remoteSource.getFeedStories(type, position, LIMIT)?.map { dto -> dto.toEventObject() } ?: emptyList()
            hasEventUpdates = hasNewEvents(cache, stories)
        } catch (t: Throwable) {
            Timber.e(t, "updateInterestStories($type, $position) failed")
        }

        return hasEventUpdates
    }

    /**
     * Same flow keyed by INTEREST + interestId. The cache flag is shared by all interests through
     * the INTEREST constant.
     */
    override suspend fun loadInterestStories(interestId: String, position: Int, hideViewed: Boolean): List<LeanEventObject> {
        var page = position
        val type = INTEREST + interestId

        if (page == 0) {
            val cachedStories = leanEventLocalSource.getStories(type)
            if (cachedStories.isEmpty()) {
                leanEventLocalSource.clearStories(type)
                pagination.clear(type)
            } else {
                return cachedStories
            }
        }

        if (!hasMore(type)) return leanEventLocalSource.getStories(type)

        page = pagination.getOffset(type)
        val useCache = cacheManager.shouldUseCache(INTEREST)

        // A null response ends paging for this interest, because its size of 0 is below LIMIT.
        val storiesForInterest = remoteSource.getInterestStories(interestId, page, LIMIT, useCache) ?: emptyList()
        if (hideViewed) {
            pagination.updateOffset(type, storiesForInterest.size)
            val filteredStories = storiesForInterest.filterNot { it.shouldHide(true) }
            if (filteredStories.size < MINIMUM_STORIES_THRESHOLD) {
                leanEventLocalSource.storeStories(type, filteredStories)
                hasMoreLookup[type] = storiesForInterest.size == LIMIT
                val next = pagination.getOffset(type)
                loadInterestStories(interestId, next, true)
            } else {
                leanEventLocalSource.storeStories(type, filteredStories)
                hasMoreLookup[type] = storiesForInterest.size == LIMIT
            }
        } else {
            pagination.updateOffset(type, storiesForInterest.size)
            leanEventLocalSource.storeStories(type, storiesForInterest)
            hasMoreLookup[type] = storiesForInterest.size == LIMIT
        }
        return leanEventLocalSource.getStories(type)
    }

    /**
     * Reads the stored INTEREST + interestId list and reports whether the fetched page holds
     * unviewed ids missing from it.
     */
    override suspend fun updateInterestStories(interestId: String, position: Int): Boolean {
        var hasEventUpdates = false

        try {
            val cache = leanEventLocalSource.getStories(INTEREST + interestId)
            val useCache = cacheManager.shouldUseCache(INTEREST)
            val stories =
                remoteSource.getInterestStories(interestId, position, LIMIT, useCache)?.map { dto -> dto.toEventObject() }
                    ?: emptyList()
            hasEventUpdates = hasNewEvents(cache, stories)
        } catch (t: Throwable) {
            Timber.e(t, "updateInterestStories($interestId, $position) failed")
        }

        return hasEventUpdates
    }

    /**
     * Recent stories use userId itself as the key, with no prefix, for the store, the offset and
     * the has-more flag.
     */
    override suspend fun loadRecentStories(userId: String, position: Int, hideViewed: Boolean): List<LeanEventObject> {
        var page = position
        if (page == 0) {
            val cachedStories = leanEventLocalSource.getStories(userId)
            if (cachedStories.isEmpty()) {
                leanEventLocalSource.clearStories(userId)
                pagination.clear(userId)
            } else {
                return cachedStories
            }
        }
        if (!hasMore(userId)) return leanEventLocalSource.getStories(userId)

        page = pagination.getOffset(userId)
        val stories = remoteSource.getRecentStories(userId, page, LIMIT) ?: emptyList()
        if (hideViewed) {
            pagination.updateOffset(userId, stories.size)
            val filteredStories = stories.filterNot { it.shouldHide(true) }

            // Below 5 kept stories, the next page of this user's history is fetched by recursion.
            if (filteredStories.size < MINIMUM_STORIES_THRESHOLD) {
                leanEventLocalSource.storeStories(userId, filteredStories)
                hasMoreLookup[userId] = stories.size == LIMIT
                val next = pagination.getOffset(userId)
                loadRecentStories(userId, next, true)
            } else {
                leanEventLocalSource.storeStories(userId, filteredStories)
                hasMoreLookup[userId] = stories.size == LIMIT
            }
        } else {
            pagination.updateOffset(userId, stories.size)
            leanEventLocalSource.storeStories(userId, stories)
            hasMoreLookup[userId] = stories.size == LIMIT
        }
        return leanEventLocalSource.getStories(userId)
    }

    /**
     * Comparison only. Nothing is stored, and a failure logs and returns false.
     */
    override suspend fun updateRecentStories(userId: String, position: Int): Boolean {
        var hasEventUpdates = false
        val key = ""
        try {
            val cache = leanEventLocalSource.getStories(key + userId)
            val stories =
                remoteSource.getRecentStories(userId, position, LIMIT)?.map { dto -> dto.toEventObject() } ?: emptyList()
            hasEventUpdates = hasNewEvents(cache, stories)
        } catch (t: Throwable) {
            Timber.e(t, "updateInterestStories($key, $position) failed")
        }

        return hasEventUpdates
    }

    /**
     * Video paging does not use Pagination or the hasMore check. The next offset is the number of
     * stories already stored. For example, with 30 stored and position 2, page is 30; on a first
     * page with an empty store, page stays 0.
     */
    override suspend fun loadVideoStories(type: String, position: Int): List<LeanEventObject> {
        var page = position

        if (page == 0) {
            val videoStories = leanEventLocalSource.getStories(type)
            if (videoStories.isEmpty()) {
                leanEventLocalSource.clearStories(type)
            } else {
                return videoStories
            }
        } else {
            page = leanEventLocalSource.getStories(type).size
        }

        // Any non-empty response sets the flag to true, even a short one; null or empty sets it to
        // false.
        val stories = remoteSource.getVideoStories(type, page, LIMIT)
        if (!stories.isNullOrEmpty()) {
            leanEventLocalSource.storeStories(type, stories)
            hasMoreLookup[type] = true
        } else {
            hasMoreLookup[type] = false
        }
        return leanEventLocalSource.getStories(type)
    }

    /**
     * Compares the page at position with the stored video list for type, without storing anything.
     */
    override suspend fun updateVideoStories(type: String, position: Int): Boolean {
        var hasEventUpdates = false

        try {
            val cache = leanEventLocalSource.getStories(type)
            val stories =
                remoteSource.getVideoStories(type, position, LIMIT)?.map { dto -> dto.toEventObject() } ?: emptyList()
            hasEventUpdates = hasNewEvents(cache, stories)
        } catch (t: Throwable) {
            Timber.e(t, "updateInterestStories($type, $position) failed")
        }

        return hasEventUpdates
    }

    /**
     * Stored under BLINDSPOT_FEED + bucket, but the cache decision uses the lowercase BLINDSPOT
     * constant. Unlike the other loaders, it returns the nested call's result directly.
     */
    override suspend fun loadBlindspotStories(bucket: String, position: Int, hideViewed: Boolean): List<LeanEventObject> {
        val type = BLINDSPOT_FEED + bucket

        if (position == 0) {
            val cachedStories = leanEventLocalSource.getStories(type)
            if (cachedStories.isNotEmpty()) return cachedStories
            leanEventLocalSource.clearStories(type)
            pagination.clear(type)
        }

        // The same paging and top-up rules as the top stories.
        if (!hasMore(type)) return leanEventLocalSource.getStories(type)

        val page = pagination.getOffset(type)
        val useCache = cacheManager.shouldUseCache(BLINDSPOT)
        val stories = remoteSource.getBlindspotStories(bucket, page, LIMIT, useCache) ?: emptyList()
        // The offset moves by the raw count before filtering, so stories dropped as hidden are not
        // requested again.
        pagination.updateOffset(type, stories.size)
        val kept = if (hideViewed) stories.filterNot { it.shouldHide(true) } else stories
        leanEventLocalSource.storeStories(type, kept)
        hasMoreLookup[type] = stories.size == LIMIT
        // Recurses while hideViewed leaves fewer than 5. When the page was short, the nested call
        // stops at the hasMore check and returns the stored list.
        if (hideViewed && kept.size < MINIMUM_STORIES_THRESHOLD) {
            return loadBlindspotStories(bucket, pagination.getOffset(type), true)
        }
        return leanEventLocalSource.getStories(type)
    }

    /**
     * Compares against the BLINDSPOT_FEED + bucket list, matching the key the loader stores under.
     */
    override suspend fun updateBlindspotStories(bucket: String, position: Int): Boolean {
        var hasEventUpdates = false
        try {
            val cache = leanEventLocalSource.getStories(BLINDSPOT_FEED + bucket)
            val useCache = cacheManager.shouldUseCache(BLINDSPOT)
            val stories =
                remoteSource.getBlindspotStories(bucket, position, LIMIT, useCache)?.map { dto -> dto.toEventObject() } ?: emptyList()
            hasEventUpdates = hasNewEvents(cache, stories)
        } catch (t: Throwable) {
            Timber.e(t, "updateBlindspotStories($bucket, $position) failed")
        }
        return hasEventUpdates
    }

    /**
     * A failed impression post is only logged. The story is still marked viewed locally, and the
     * updated event is read back under type + feedId.
     */
    override suspend fun impressionEvent(type: String, feedId: String, eventId: String, sourceId: String, sourceType: String, target: String): LeanEventObject? {
        try {
            remoteSource.postStoryImpression(eventId, sourceId, sourceType, target)
        } catch (t: Throwable) {
            Timber.e(t, "impressionEvent($eventId, $sourceId, $sourceType) failed")
        }
        leanEventLocalSource.viewStory(eventId, true)
        return leanEventLocalSource.getEvent(type + feedId, eventId)
    }

    /**
     * With useCache false this returns null without any network request.
     */
    override suspend fun getEvent(feedType: String, eventId: String, useCache: Boolean): LeanEventObject? =
        if (useCache) leanEventLocalSource.getEvent(feedType, eventId) else null

    /**
     * A local read returns the stored overview, possibly null. Otherwise the remote result is
     * stored when non-null and then read back, so a null response returns any older stored copy.
     * There is no try block, so remote failures reach the caller.
     */
    override suspend fun getStoryOverview(eventId: String, useLocalCache: Boolean): StoryObject? {
        if (useLocalCache) return leanEventLocalSource.getStoryOverview(eventId)

        val useCache = cacheManager.shouldUseCache(STORY)
        val storyOverview = remoteSource.getStoryOverview(eventId, useCache)
        if (storyOverview != null) leanEventLocalSource.storeStoryOverview(eventId, storyOverview)

        return leanEventLocalSource.getStoryOverview(eventId)
    }

    /**
     * Always returns a value: on null or on any Throwable, a fallback built from false, 0 and an
     * empty list.
     */
    override suspend fun getStoryProperties(eventId: String): LeanEventPropertiesObject {
        try {
            val storyProperties = remoteSource.getStoryProperties(eventId)
            if (storyProperties != null) return storyProperties.toLeanEventPropertiesObject()
        } catch (t: Throwable) {
            Timber.e(t, "getStoryProperties($eventId) failed")
        }

        return LeanEventPropertiesObject(false, 0, emptyList())
    }
    //endregion

    override suspend fun loadSimilarStories(eventId: String, position: Int, hideViewed: Boolean): List<LeanEventObject> {
        var page = position
        val type = MORE_LIKE + eventId

        if (page == 0) {
            val cachedStories = leanEventLocalSource.getStories(type)
            if (cachedStories.isEmpty()) {
                leanEventLocalSource.clearStories(type)
                pagination.clear(type)
            } else {
                return cachedStories
            }
        }

        if (!hasMore(type)) return leanEventLocalSource.getStories(type)

        page = pagination.getOffset(type)
        val useCache = cacheManager.shouldUseCache(SIMILAR)

        // A null response counts as an empty page and ends paging for this event.
        val storiesSimilar = remoteSource.getSimilarStories(eventId, page, LIMIT, useCache) ?: emptyList()
        if (hideViewed) {
            pagination.updateOffset(type, storiesSimilar.size)
            val filteredStories = storiesSimilar.filterNot { it.shouldHide(true) }
            if (filteredStories.size < MINIMUM_STORIES_THRESHOLD) {
                leanEventLocalSource.storeStories(type, filteredStories)
                hasMoreLookup[type] = storiesSimilar.size == LIMIT
                val next = pagination.getOffset(type)
                loadSimilarStories(eventId, next, true)
            } else {
                leanEventLocalSource.storeStories(type, filteredStories)
                hasMoreLookup[type] = storiesSimilar.size == LIMIT
            }
        } else {
            pagination.updateOffset(type, storiesSimilar.size)
            leanEventLocalSource.storeStories(type, storiesSimilar)
            hasMoreLookup[type] = storiesSimilar.size == LIMIT
        }
        return leanEventLocalSource.getStories(type)
    }

    /**
     * Answers from the local store only.
     */
    override fun hasEvents(type: String): Boolean = leanEventLocalSource.hasEvents(type)
    //endregion

    //region Viewed Events
    override suspend fun viewEvent(eventId: String) {
        leanEventLocalSource.viewStory(eventId, true)
    }

    /**
     * Delegates to the cache manager, which also decides useCache for the loaders above.
     */
    override suspend fun updateCache() {
        cacheManager.updateCache()
    }
    //endregion

    // True when the network list holds unviewed events that are not in the cache.
    private fun hasNewEvents(cache: List<LeanEventObject>, network: List<LeanEventObject>): Boolean {
        // viewed == true means a null viewed value counts as unviewed. Example: network ids a, b,
        // c with b viewed, and cache a. That gives a and c, minus a, leaving c, so the result is
        // true.
        val newEvents = network.filterNot { it.viewed == true }.map { it.id }
        val oldEvents = cache.map { it.id }
        return newEvents.minus(oldEvents.toSet()).isNotEmpty()
    }

/**
 * Keys are built by plain concatenation with these prefixes and no separator. The lowercase
 * constants are also passed to the cache manager.
 */
companion object {
    /**
     * A hideViewed page that keeps fewer than this many stories triggers loading the next page.
     */
    private const val MINIMUM_STORIES_THRESHOLD = 5
    /**
     * Page size sent to every remote list call. A response of exactly this size marks the key as
     * having more.
     */
    private const val LIMIT = 15
    private const val BLINDSPOT = "blindspot"
    /** The key prefix of the blindspot feeds, as the blindspot screen clears and pages them. */
    private const val BLINDSPOT_FEED = "Blindspot"
    private const val TOP = "top"
    private const val LOCAL = "local"
    private const val INTEREST = "interest"
    private const val MORE_LIKE = "moreLike"
    private const val STORY = "story"
    private const val SIMILAR = "similar"
}
}
