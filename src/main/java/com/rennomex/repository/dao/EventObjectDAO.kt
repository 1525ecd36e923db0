/*
 * In-memory cache of event lists grouped by a string key. Lists are added per key and merged by
 * event id, then read back by key or by id. Follow, view and update calls rewrite the matching
 * event under every key that holds it, which keeps one event consistent across keys.
 */
package com.rennomex.repository.dao

import com.rennomex.multiplatform.repository.extensions.replace
import com.rennomex.repository.objects.EventObject
import timber.log.Timber

class EventObjectDAO {

    /**
     * Keys map to the lists as stored. The lists are later cast to MutableList and changed in
     * place.
     */
    private val eventsByKey = mutableMapOf<String, List<EventObject>>()
    
    fun addToEvents(key: String, results: List<EventObject>) {
        if (eventsByKey.containsKey(key)) {
            Timber.d("Event insert list to DAO for key $key")
            // The list first stored for this key is mutated in place, so it must be mutable.
            // Incoming events whose id already exists are dropped: existing ids 1 and 2 plus
            // incoming 2 and 3 give 1, 2, 3.
            val events = eventsByKey[key] as MutableList<EventObject>
            val filteredResults = results.filter { newEvent ->
                events.none { newEvent.id == it.id }
            }
            events.addAll(filteredResults)
        } else {
            Timber.d("Event create DAO for key $key")
            eventsByKey[key] = results
        }
    }

    fun clear(key: String) {
        Timber.d("Event clear DAO for key $key")
        eventsByKey.remove(key)
    }

    /**
     * Each key's list is searched for the id. Where the id is found, a copy carrying the new flag
     * takes its place through the replace extension. The log line runs once per key, whether or
     * not that key held the event.
     */
    fun followEvent(eventId: String, youFollowEvent: Boolean) {
        eventsByKey.keys.forEach {
            eventsByKey[it]
                ?.firstOrNull { event -> event.id == eventId }
                ?.let { event -> event.copy(youFollowEvent = youFollowEvent) }
                ?.also { updatedEvent ->
                    eventsByKey[it] =
                        (eventsByKey[it] as MutableList<EventObject>)
                            .replace(updatedEvent) { event -> event.id == eventId }
                }
            Timber.d("Event $eventId was followed $youFollowEvent")
        }
    }

    fun getEvent(key: String, eventId: String): EventObject? {
        return if (eventsByKey.containsKey(key)) {
            val event = eventsByKey[key]?.firstOrNull { it.id == eventId }
            Timber.d("Event $eventId and $key found in DAO")
            event
        } else {
            // For an unknown key, every other key except breaking is scanned. When several lists
            // hold the id, the last one scanned wins, and the result is null if none does.
            val events = eventsByKey.keys.filter { it != "breaking" }
            var event: EventObject? = null
            events.forEach {
                val result = eventsByKey[it]?.firstOrNull { it.id == eventId }
                if (result != null) {
                    Timber.d("Event $eventId was found with $it in DAO")
                    event = result
                }
            }
            event
        }
    }

    fun getEvents(key: String): List<EventObject> {
        return eventsByKey[key] ?: emptyList()
    }

    fun hasEvents(key: String): Boolean {
        return eventsByKey.containsKey(key)
    }

    fun updateInEvents(key: String, eventId: String, eventRoom: EventObject) {
        if (eventsByKey.containsKey(key)) {
            eventsByKey[key] =
                (eventsByKey[key] as MutableList<EventObject>).replace(eventRoom) { event -> event.id == eventId }
        } else {
            // With no list for this key, the event is replaced under every key that holds it.
            updateInEvents(eventId, eventRoom)
        }
    }

    fun viewEvent(eventId: String, viewed: Boolean) {
        eventsByKey.keys.forEach {
            eventsByKey[it]
                ?.firstOrNull { event -> event.id == eventId }
                ?.let { event -> event.copy(viewed = viewed) }
                ?.also { updatedEvent ->
                    eventsByKey[it] =
                        (eventsByKey[it] as MutableList<EventObject>)
                            .replace(updatedEvent) { event -> event.id == eventId }
                }
            Timber.d("Event $eventId was updated with view properties")
        }
    }

    fun clear() {
        Timber.d("Event clear DAO")
        eventsByKey.clear()
    }

    /**
     * The keyed overload is called only with keys already present, so it takes its in-place branch
     * and never calls back here.
     */
    fun updateInEvents(eventId: String, eventRoom: EventObject) {
        eventsByKey.keys.forEach {
            updateInEvents(it, eventId, eventRoom)
        }
    }
}
