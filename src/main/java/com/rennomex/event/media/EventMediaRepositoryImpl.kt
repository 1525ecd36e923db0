/*
 * Loads event media pages through MediaApi into an in-memory cache kept per event. It returns the
 * whole accumulated list, not just the new page. A call at position 0 is answered from the cache
 * when that holds items, and any other call goes to the network.
 */
package com.rennomex.event.media

import com.rennomex.event.api.MediaApi
import vc.ucic.data.structures.EventItem

class EventMediaRepositoryImpl(
    val mediaApi: MediaApi,
) : EventMediaRepository {

    val mediaCache: MutableMap<String, List<EventItem>> = mutableMapOf()

    // Appends only the results whose ids are not cached yet for this key.
    fun addToEvents(key: String, results: List<EventItem>) {
        if (mediaCache.containsKey(key)) {
            (mediaCache[key] as MutableList<EventItem>).also { list ->
                list.addAll(results.filter { result: EventItem ->
                    list.none {
                        it.id == result.id
                    }
                })
            }
        } else {
            mediaCache[key] = results.toMutableList()
        }
    }

    override suspend fun getEventMediaItems(
        eventId: String,
        atEvent: Boolean,
        position: Int
    ): List<EventItem> {
        if (position == 0 && mediaCache[eventId]?.isNotEmpty() == true)
            return mediaCache.getValue(eventId)

        val response = mediaApi.getEventMediaItems(eventId, atEvent, position, EVENT_MEDIA_ITEMS_LIMIT)

        // When the response fails, the cache stays as it was and the call returns the earlier
        // list, or an empty one.
        if (response.isSuccessful) {
            val results = response.body()
            addToEvents(eventId, results ?: emptyList())
        }

        return mediaCache[eventId] ?: emptyList()
    }

    companion object {
        private const val EVENT_MEDIA_ITEMS_LIMIT = 15
    }
}
