package com.rennomex.event.repository

import com.rennomex.repository.objects.EventObject

/**
 * Only getEvent can throw; follow and impression failures are logged and do not reach the caller.
 */
interface EventRepository {
    /**
     * Retrieves an event
     */
    suspend fun getEvent(
        type: String,
        eventId : String,
        useCache : Boolean = false
    ) : EventObject?

    /**
     * Updates the follow status for an event
     */
    suspend fun followEvent(
        type: String,
        eventId: String,
        followEvent: Boolean
    ) : EventObject?
    /**
     * Checks if there are more objects to be requested
     */
    fun hasMore(type: String): Boolean

    /**
     * Answers from locally stored events only, with no network request.
     */
    fun hasEvents(type: String): Boolean

    /**
     * Posts a [StoryImpressionBody] for the event
     */
    suspend fun impressionEvent(
        eventId: String,
        sourceId: String,
        sourceType: String,
        target: String,
    )

    /**
     * Clears the events of the specify event type
     */
    fun clear(type: String)

    /**
     * Clears all events
     */
    fun clearAll()
}
