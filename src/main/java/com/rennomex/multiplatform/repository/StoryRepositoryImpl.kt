/*
 * Serves story feeds by fetching pages from the remote stories API, storing them through the local
 * story source, and keeping per-feed paging state in memory. Each feed is keyed by feed type
 * followed by feed id. That key indexes the Pagination offsets, the hasMoreByFeed flags and the
 * two FeedV7 maps, which build up components and their order across pages. loadStories and
 * loadBreakingEvents answer from the local source first and only go remote when it is empty, while
 * loadFeedV7 keeps its data only in memory. Most remote failures are logged rather than thrown,
 * but loadFeedV7 and setStoryFollowed let them reach the caller.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.dto.FeedV7ComponentDTO
import com.rennomex.multiplatform.repository.dto.FeedV7TopicDTO
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO
import com.rennomex.multiplatform.repository.dao.objects.StoryAltMediaObject
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.dao.objects.StoryOverviewObject
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.repository.dto.FeedV7PageDTO
import com.rennomex.multiplatform.repository.extensions.shouldHide
import com.rennomex.multiplatform.repository.extensions.toEventObject
import com.rennomex.multiplatform.repository.extensions.toStoryAltMedia
import com.rennomex.multiplatform.repository.extensions.toStoryPropertiesObject
import com.rennomex.multiplatform.repository.local.StoryLocalSource
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.pagination.Pagination
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository
import com.rennomex.multiplatform.repository.remote.StoryOverviewRemoteRepository
import io.ktor.http.Url
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * If both the stored component and the new one are topics, the new copy wins but its componentIds
 * become the union of both lists, old ids first and duplicates dropped. For example, current [a,
 * b] and page [b, c] give [a, b, c]. In every other case, including when nothing is stored yet,
 * the new page replaces the stored component.
 */
internal fun mergeFeedV7Component(
    current: FeedV7ComponentDTO?,
    page: FeedV7ComponentDTO,
): FeedV7ComponentDTO =
    if (current is FeedV7TopicDTO && page is FeedV7TopicDTO) {
        page.copy(componentIds = (current.componentIds + page.componentIds).distinct())
    } else {
        page
    }

class StoryRepositoryImpl(
    eventObjectDAO: StoryFeedDAO,
    storyObjectDAO: StoryOverviewDAO,
    private val cacheManager: CacheManager,
    private val pagination: Pagination,
    storiesRepository: StoriesRemoteRepository,
    private val storyOverviewRemoteRepository: StoryOverviewRemoteRepository,
    private val multiplatformLogger: MultiplatformLogger
) : StoryRepository {
    private val storiesRemoteRepository: StoriesRemoteRepository = storiesRepository
    /**
     * The two DAOs are used only to build this local source, which owns every stored story and
     * overview.
     */
    private val storyLocalSource: StoryLocalSource = StoryLocalSource(eventObjectDAO, storyObjectDAO)
    /**
     * A missing key counts as "more available" (see hasMore). After each remote page, the flag is
     * set by comparing the page size with the page size requested.
     */
    private val hasMoreByFeed = mutableMapOf<String, Boolean>()
    /**
     * Holds components by id for each feed key, in first-insertion order. Later pages overwrite an
     * entry or merge into it through mergeFeedV7Component.
     */
    private val feedV7ComponentsByFeed = mutableMapOf<String, LinkedHashMap<String, FeedV7ComponentDTO>>()
    /**
     * Holds the display order of component ids for each feed key. An id is appended only if it is
     * not already present, so overlapping pages add no duplicates.
     */
    private val feedV7ComponentIdsByFeed = mutableMapOf<String, MutableList<String>>()

    /**
     * Marks the story as viewed locally only; no remote call is made.
     */
    override suspend fun viewEvent(eventId: String) {
        storyLocalSource.viewStory(eventId, true)
    }

    override suspend fun impressionEvent(
        type: String,
        feedId: String,
        eventId: String,
        sourceId: String,
        sourceType: String,
        target: String
    ): StoryFeedObject? {
        // A failed remote impression, even a cancellation, is only logged. The local view flag is
        // still set and the stored event is still returned.
        try {
            storiesRemoteRepository.impressionStory(
                eventId,
                sourceId,
                sourceType,
                target
            )
        } catch (e: Throwable) {
            multiplatformLogger.logError(
                e,
                "impressionEvent($eventId, $sourceId, $sourceType) failed"
            )
        }

        storyLocalSource.viewStory(eventId, true)

        return storyLocalSource.getEvent("$type$feedId", eventId)
    }



    override suspend fun followEvent(
        type: String,
        feedId: String,
        eventId: String,
        followEvent: Boolean
    ): StoryFeedObject? {
        // setStoryFollowed calls the remote first, so if that call throws, the local follow state
        // is unchanged. The stored event is then returned as it was.
        try {
            setStoryFollowed(eventId, followEvent)
        } catch (e: Throwable) {
            multiplatformLogger.logError(e, "followEvent($eventId) failed")
        }

        return  storyLocalSource.getEvent("$type$feedId", eventId)
    }



    override suspend fun loadStories(
        feedType: String,
        feedId: String,
        feedUrl: String,
        position: Int,
        hideViewed: Boolean
    ): List<StoryFeedObject> {
        val realFeedType = feedType + feedId

        // If offset start from 0, we try to load from cache first
        if (position == 0) {
            // For the first page, stored stories are returned as they are, with no freshness
            // check.
            val cached = storyLocalSource.getStories(realFeedType)
            if (cached.isNotEmpty()) {
                return cached
            }

            storyLocalSource.clearStories(realFeedType)

            // Offsets are reset only for a feed that has never had a remote page recorded. A feed
            // that already has a hasMore entry keeps its current offset.
            if (!hasMoreByFeed.containsKey(realFeedType)) {
                pagination.clear(realFeedType)
            }
        }

        // These feeds stop after 3 loaded pages
        val viewedFreshContentFallbackAllowed = feedType == "moreLike" || feedType == "similar"
        var loadedPages = 0

        // moreLike and similar feeds stop after 3 pages in a single call. Otherwise the loop ends
        // when hasMore turns false, or returns early when hideViewed is off or a page keeps at
        // least 5 stories.
        while (hasMore(realFeedType) && !(viewedFreshContentFallbackAllowed && loadedPages >= 3)) {
            // Checks for cancellation before starting each new request.
            coroutineContext.ensureActive()
            val currentOffset = pagination.getOffset(realFeedType)
            val newEventsFromRemote = storiesRemoteRepository.getStoriesForFeed(
                feedUrl,
                currentOffset,
                15,
                cacheManager.shouldUseCache(feedType),
                if (feedType == "blindspot") feedId else null
            )

            // calling suspend here, will make sure the coroutine has not been cancelled before updating data in DB
            coroutineContext.ensureActive()

            // The offset grows by the raw page size, hidden stories included, so the next request
            // skips past them. For example, with hideViewed on, a page of 15 with 12 viewed stores
            // 3, which is below 5, so the loop requests again from offset plus 15.
            pagination.updateOffset(realFeedType, newEventsFromRemote.size)

            // A full page of 15 means more may follow. A page of 9 sets false, which ends the
            // loop.
            hasMoreByFeed[realFeedType] = newEventsFromRemote.size == 15

            val storiesToStore = if (hideViewed) {
                // Do not store any already viewed events in db
                newEventsFromRemote.filter { !it.shouldHide(true) }
            } else {
                newEventsFromRemote
            }

            // Empty pages are not stored. The page's request offset is passed along with the
            // stories.
            if (storiesToStore.isNotEmpty()) {
                storyLocalSource.storeFeedStories(
                    currentOffset,
                    realFeedType,
                    storiesToStore
                )
            }

            loadedPages++

            // If we hide viewed stories, and have less than 5 remaining from this page, we continue loading events
            if (!hideViewed || storiesToStore.size >= 5) {
                return storyLocalSource.getStories(realFeedType)
            }
        }


        // This is reached when hasMore turned false or the page cap was hit. It returns whatever
        // is stored, which may be fewer than 5 stories or none.
        return storyLocalSource.getStories(realFeedType)
    }

    override suspend fun loadFeedV7(
        feedType: String,
        feedId: String,
        feedUrl: String,
        position: Int,
        groupId: String?,
        sectionType: String?
    ): FeedV7PageDTO {
        val realFeedType = feedType + feedId
        val cachedComponentIds = feedV7ComponentIdsByFeed[realFeedType]

        // The first page is served from memory when already loaded
        if (position == 0 && cachedComponentIds != null && cachedComponentIds.isNotEmpty()) {
            // toMap and toList return copies, so callers cannot change the maps held in memory.
            return FeedV7PageDTO(feedV7ComponentsByFeed[realFeedType]?.toMap() ?: emptyMap(), cachedComponentIds.toList())
        }

        // Later pages start after the ids already held, and position is used only when nothing is
        // held. For example, 15 ids held and position 3 give an offset of 15.
        val requestOffset = if (position == 0) 0 else cachedComponentIds?.size ?: position
        val data = storiesRemoteRepository.getFeedV7(
            feedUrl,
            requestOffset,
            15,
            groupId
        ).data

        // A top-level section takes priority. Otherwise the first section whose type equals
        // sectionType is used, and a null sectionType can only match a section whose type is null.
        val section = data.section ?: data.sections.firstOrNull { it.type == sectionType }

        // Components come from items when there are any, and otherwise from componentMap.
        val components: Map<String, FeedV7ComponentDTO> = if (data.items.isNotEmpty()) {
            data.items.associateBy { it.id }
        } else {
            data.componentMap
        }

        // The order comes from the section's ids. With no section it follows the order of items,
        // which is empty when items is empty.
        val componentIds = section?.componentIds ?: data.items.map { it.id }

        val storedComponents = feedV7ComponentsByFeed.getOrPut(realFeedType) { LinkedHashMap() }
        for ((key, value) in components) {
            storedComponents[key] = mergeFeedV7Component(storedComponents[key], value)
        }

        val storedComponentIds = feedV7ComponentIdsByFeed.getOrPut(realFeedType) { ArrayList() }
        for (componentId in componentIds) {
            // An id seen on an earlier page keeps its first position.
            if (!storedComponentIds.contains(componentId)) {
                storedComponentIds.add(componentId)
            }
        }

        // A full page (by the url's "limit", default 15) means more may follow
        val limit = Url(feedUrl).parameters["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: 15
        // This compares the count of this page's ids, not the merged total. For example, limit=20
        // in the url and 20 ids give true. A missing, unparseable or non-positive limit falls back
        // to 15.
        hasMoreByFeed[realFeedType] = componentIds.size == limit

        return FeedV7PageDTO(storedComponents.toMap(), storedComponentIds.toList())
    }

    override suspend fun updateStories(
        feedType: String,
        feedId: String,
        feedUrl: String,
        position: Int
    ): Boolean {
        var shouldUpdate = false

        try {
            // Nothing is written here. The method only reports whether a fresh page differs from
            // what is stored under the combined key.
            val existing = storyLocalSource.getStories(feedType + feedId)
            val newPage = storiesRemoteRepository.getStoriesForFeed(
                feedUrl,
                position,
                15,
                cacheManager.shouldUseCache(feedType),
                if (feedType == "blindspot") feedId else null
            ).mapIndexed { index, story ->
                story.toEventObject(index + position)
            }
            if (hasNewStories(existing, newPage)) {
                shouldUpdate = true
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops. Any other failure is logged and
            // reported as no update.
            if (e is CancellationException) {
                throw e
            }
            multiplatformLogger.logError(e, "updateStories($feedUrl, $position) failed")
        }

        return shouldUpdate
    }

    override suspend fun updateCache() {
        cacheManager.updateCache()
    }

    override suspend fun loadBreakingEvents(
        type: String,
        edition: String,
        hideViewed: Boolean
    ): List<StoryFeedObject> {
        val realFeedType = type + edition
        val events = storyLocalSource.getStories(realFeedType)
        // Stored breaking stories are returned without any remote call.
        if (events.isNotEmpty()) {
            return events
        }
        try {
            val remoteStories = storiesRemoteRepository.getStoriesForBreakingNews(edition)
            // Both branches advance the offset by the full response size. With hideViewed on,
            // viewed stories are dropped before they are stored.
            if (hideViewed) {
                pagination.updateOffset(realFeedType, remoteStories.size)
                storyLocalSource.storeBreaking(
                    realFeedType,
                    remoteStories.filter { !it.shouldHide(true) }
                )
            } else {
                pagination.updateOffset(realFeedType, remoteStories.size)
                storyLocalSource.storeBreaking(
                    realFeedType,
                    remoteStories
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }
            multiplatformLogger.logError(
                e,
                "loadBreakingEvents($type and $edition) failed"
            )
        }

        // Reads again so the result is what was just stored, or an empty list if the fetch failed.
        return storyLocalSource.getStories(realFeedType)
    }

    /**
     * The remote call comes first. If it throws, local state is left as it was and the exception
     * reaches the caller.
     */
    override suspend fun setStoryFollowed(eventId: String, followed: Boolean) {
        storiesRemoteRepository.followStory(eventId, followed)
        storyLocalSource.followStory(eventId, followed)
    }

    override fun enableGraphics(eventId: String) {
        storyLocalSource.enableGraphics(eventId)
    }

    /**
     * type is the combined key. Setting hasMore to true has the same effect as removing the entry,
     * since hasMore defaults to true.
     */
    override fun clear(type: String) {
        storyLocalSource.clearStories(type)
        pagination.clear(type)
        hasMoreByFeed[type] = true
        feedV7ComponentsByFeed.remove(type)
        feedV7ComponentIdsByFeed.remove(type)
    }

    /**
     * Pagination is not cleared here. loadStories resets a feed's offset on its next first-page
     * load, because the feed's hasMore entry is gone.
     */
    override fun clearAll() {
        storyLocalSource.clearAllStories()
        hasMoreByFeed.clear()
        feedV7ComponentsByFeed.clear()
        feedV7ComponentIdsByFeed.clear()
    }

    override fun hasEvents(type: String): Boolean {
        return storyLocalSource.hasEvents(type)
    }

    override fun hasMore(type: String): Boolean {
        // An unknown feed defaults to true, so the first load always requests a page.
        return hasMoreByFeed[type] ?: true
    }

    /**
     * Without useCache this returns null, with no remote lookup.
     */
    override suspend fun getEvent(feedType: String, eventId: String, useCache: Boolean): StoryFeedObject? {
        return when {
            useCache -> storyLocalSource.getEvent(feedType, eventId)
            else -> null
        }
    }

    override suspend fun getStoryProperties(eventId: String): StoryPropertiesObject {
        return try {
            storyOverviewRemoteRepository
                .getStoryProperties(eventId)
                .toStoryPropertiesObject()
        } catch (cause: Throwable) {
            if (cause is CancellationException) {
                throw cause
            }
            multiplatformLogger.logError(
                cause,
                "getStoryProperties($eventId) failed"
            )

            // On failure, the fallback is not followed, a count of 0 and an empty list.
            StoryPropertiesObject(false, 0, listOf())
        }
    }

    override suspend fun getStoryOverview(eventId: String, useLocalCache: Boolean): StoryOverviewObject? {
        // This is read before fetching to decide whether the remote call can be skipped.
        val localSourceStoryOverviewObject = storyLocalSource.getStoryOverview(eventId)

        try {
            // Fetches when the caller wants fresh data or nothing is stored. With useLocalCache
            // set and an overview already stored, no network call is made.
            if (!useLocalCache || localSourceStoryOverviewObject == null) {
                val storyOverviewDTO = storyOverviewRemoteRepository.getStoryOverview(
                    eventId,
                    cacheManager.shouldUseCache("story")
                )

                storyLocalSource.storeStoryOverview(eventId, storyOverviewDTO)
            }
        } catch (cause: Throwable) {
            if (cause is CancellationException) {
                throw cause
            }
            multiplatformLogger.logError(
                cause,
                "getStoryOverview($eventId, $useLocalCache) failed"
            )
        }

        // Reads again, so the result is the overview just stored, the earlier one if the fetch
        // failed, or null if neither exists.
        return storyLocalSource.getStoryOverview(eventId)
    }

    override suspend fun getStoryAltMedia(eventId: String): StoryAltMediaObject {
        return try {
            storyOverviewRemoteRepository
                .getStoryAltMedia(eventId, 0, 4)
                .toStoryAltMedia(eventId)
        } catch (cause: Throwable) {
            if (cause is CancellationException) {
                throw cause
            }
            multiplatformLogger.logError(
                cause,
                "getStoryAltMedia($eventId) failed"
            )

            // On failure, the fallback keeps the event id with an empty media list.
            StoryAltMediaObject(eventId, listOf())
        }
    }

    /**
     * Only ids are compared, so changes in order or content do not count as new stories. For
     * example, cache [a, b] and network [b, c (viewed), d] leave {d}, which gives true.
     */
    private fun hasNewStories(fromCache: List<StoryFeedObject>, network: List<StoryFeedObject>): Boolean {
        // A null viewed flag counts as unviewed, so that story stays in the comparison.
        val newIds = network.filterNot { it.viewed == true }.map { it.id }

        val cachedIds = fromCache.map { it.id }

        // Any unviewed network id that is not cached yet marks a difference
        return (newIds - cachedIds.toSet()).isNotEmpty()
    }

    companion object {
    }
}
