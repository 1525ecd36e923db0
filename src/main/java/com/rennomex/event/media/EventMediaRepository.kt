/*
 * Contract for loading an event's media items starting from a list position.
 */
package com.rennomex.event.media

import vc.ucic.data.structures.EventItem

interface EventMediaRepository {

    suspend fun getEventMediaItems(eventId: String, atEvent: Boolean, position: Int): List<EventItem>
}
