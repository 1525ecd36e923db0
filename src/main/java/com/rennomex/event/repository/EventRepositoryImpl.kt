/*
 * Puts a remote event API and a local event store behind EventRepository, keeping stored events in
 * step with what the server returns. Reads go to the API unless a cached copy is requested and
 * present. A fetched event is written to both the event store and the story feed store before it
 * is returned. Follow and impression calls hit the API but change local state either way, logging
 * errors instead of throwing them. Pagination and emptiness checks are delegated and make no
 * network call.
 */
package com.rennomex.event.repository

import com.rennomex.event.repository.api.EventApi
import com.rennomex.event.repository.api.dto.EventDTO
import com.rennomex.event.repository.api.dto.createProperties
import com.rennomex.event.repository.api.dto.toEventObject
import com.rennomex.multiplatform.repository.body.Impression
import com.rennomex.multiplatform.repository.body.StoryImpressionBody
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.extensions.toStoryPropertiesObject
import com.rennomex.multiplatform.repository.pagination.PaginationManager
import com.rennomex.repository.dao.EventObjectDAO
import com.rennomex.repository.objects.EventObject
import timber.log.Timber

@Deprecated("Use story repository")
class EventRepositoryImpl(
    private val api: EventApi,
    private val eventObjectDAO: EventObjectDAO,
    private val leanEventObjectDAO: StoryFeedDAO,
    private val paginationManager: PaginationManager
): EventRepository {

    companion object {
        const val PAGE_SIZE = 15
    }

    override fun clear(type: String) {
        eventObjectDAO.clear(type)
    }

    /**
     * Drops stored events of every type, unlike clear, which is scoped to one type string.
     */
    override fun clearAll() {
        eventObjectDAO.clear()
    }

    override suspend fun followEvent(
        type: String,
        eventId: String,
        followEvent: Boolean
    ): EventObject? {
        try {
            val response = when (followEvent) {
                true -> api.followEvent(eventId)
                false -> api.unfollowEvent(eventId)
            }
            if (response.isSuccessful) {
                Timber.d("Event ${eventId} request with follow= ${followEvent} successful")
            }
        } catch (t: Throwable) {
            Timber.e(t, "followEvent(${eventId}) failed")
        }

        // Follow event optimistically
        eventObjectDAO.followEvent(eventId, followEvent)
        // The local flag is written first, so the result shows the requested follow state even if
        // the API call threw or failed; it is null when no event is stored under this type.
        return eventObjectDAO.getEvent(type, eventId)
    }

    override suspend fun getEvent(type: String, eventId: String, useCache: Boolean): EventObject? {
        try {
            // With useCache, a stored event short-circuits the network, while a miss falls through
            // to the API.
            if (useCache) {
                eventObjectDAO.getEvent(type, eventId)?.also {
                    return it
                }
            }
            val response = api.getEventById(eventId, true)
            if (response.isSuccessful) {
                response.body()?.let { responseBody: EventDTO ->
                    val event = responseBody.toEventObject()
                    val storyProperties = responseBody.createProperties()
                    if (event != null) {
                        // update event in db
                        eventObjectDAO.updateInEvents(type, eventId, event)
                        // then update the lean event properties
                        leanEventObjectDAO.updateLeanEvent(eventId, storyProperties.toStoryPropertiesObject())
                        return event
                    }
                }
            }
        } catch (t: Throwable) {
            Timber.e(t, "getEvent(${eventId}) failed")
        }

        // A non-success response, a body that maps to no event, or any thrown error all reach this
        // line, so every return is non-null despite the nullable type.
        throw Exception("Failded to get event id ${eventId} from API")
    }

    override fun hasEvents(type: String): Boolean {
        return eventObjectDAO.hasEvents(type)
    }

    /**
     * Delegates to the pagination manager under the same type key.
     */
    override fun hasMore(type: String): Boolean {
        return paginationManager.getHasMore(type)
    }

    override suspend fun impressionEvent(
        eventId: String,
        sourceId: String,
        sourceType: String,
        target: String,
    ) {
        try {
            val impressionRequestBody = StoryImpressionBody(listOf(
                Impression(
                    sourceId,
                    sourceType,
                    eventId,
                    target,
                )
            ))
            // The view flag below is set only if this call does not throw, and it is set even for
            // a non-success response.
            val response = api.postEventImpression(impressionRequestBody)
            if (response.isSuccessful) {
                Timber.d("Event impression ${eventId} tracked")
            }
            // Optimistically set event to view
            eventObjectDAO.viewEvent(eventId, true)
        } catch (t: Throwable) {
            Timber.e(t, "impressionEvent(${eventId}, ${sourceId}, ${sourceType}) failed")
        }
    }
}
