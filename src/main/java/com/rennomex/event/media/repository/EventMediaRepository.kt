/*
 * Loads pages of event media or single items, and reports whether more pages remain.
 */
package com.rennomex.event.media.repository

import vc.ucic.data.structures.EventItem

interface EventMediaRepository {

    suspend fun getMediaItems(eventId: String, position: Int = 0): List<EventItem>
    suspend fun getMediaItem(type: String, eventItemId: String): EventItem
    fun hasMoreMedia(eventId: String): Boolean
}
