/*
 * Implements the repository over EventMediaApi, returning the body of a successful response and
 * throwing a plain Exception on an HTTP error or a null body.
 */
package com.rennomex.event.media.repository

import com.rennomex.event.media.api.EventMediaApi
import vc.ucic.data.structures.EventItem

class EventMediaRepositoryImpl(private val api: EventMediaApi) : EventMediaRepository {

    override suspend fun getMediaItem(type: String, eventItemId: String): EventItem {
        val response = api.getEventItemByTypeAndId(type, eventItemId)
        if (response.isSuccessful) {
            response.body()?.let {
                return it
            }
        }
        throw Exception("Failded to get event id $eventItemId from API")
    }

    override suspend fun getMediaItems(
        eventId: String,
        position: Int
    ): List<EventItem> {
        // position is the offset, and each page asks for LIMIT items, so the third page starts at
        // position 30.
        val response = api.getEventItemsByRoomIdWithType(eventId, "media", LIMIT, position)
        if (response.isSuccessful) {
            response.body()?.let {
                return it
            }
        }
        throw Exception("Failded to get event media for id $eventId from API")
    }

    override fun hasMoreMedia(eventId: String): Boolean = false

    companion object {
        /**
         * Page size for media lists.
         */
        const val LIMIT = 15
    }
}
