/*
 * Caches feed events per key, growing a key's list as further pages arrive, and updates single
 * events by id across every key that holds them. Each update method scans all keys, takes the
 * first event with the id and copies it with the changed fields. It then stores the result of
 * replace under the same key. getEvents removes repeated ids when reading, because the first list
 * stored for a key is kept as given.
 */
package com.rennomex.multiplatform.repository.dao

import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.repository.extensions.replace

class StoryFeedDAO {

    private val eventsByKey = mutableMapOf<String, List<StoryFeedObject>>()

    fun addToEvents(key: String, results: List<StoryFeedObject>) {
        // Only events whose id is not already in the stored list are added; repeats inside results
        // itself are not filtered here.
        if (eventsByKey.containsKey(key)) {
            // Appends to the stored list in place
            val existingMutableEvents = eventsByKey[key] as MutableList<StoryFeedObject>
            val newUniqueEvents = results.filter { newEvent ->
                existingMutableEvents.none { newEvent.id == it.id }
            }
            existingMutableEvents.addAll(newUniqueEvents)
        } else {
            // The first list for a key is stored as passed in, and later calls append to this same
            // list object.
            eventsByKey[key] = results
        }
    }

    fun getEvents(key: String): List<StoryFeedObject> {
        // Keeps the first event for each id in stored order: ids a, b, a give a, b; a missing key
        // gives an empty list.
        val storyFeed = eventsByKey[key].orEmpty()
        val seenIds = mutableSetOf<String>()
        return storyFeed.filter { item ->
            val seen = seenIds.contains(item.id)
            seenIds.add(item.id)
            !seen
        }
    }

    fun getEvent(key: String, eventId: String): StoryFeedObject? {
        // An empty key searches every key; when several hold the event, the match from the key
        // visited last is returned.
        if (key == "") {
            var foundEvent: StoryFeedObject? = null
            eventsByKey.keys.forEach {
                val event: StoryFeedObject? = eventsByKey[it]?.firstOrNull { item -> item.id == eventId }
                if (event != null) {
                    foundEvent = event
                }
            }
            return foundEvent
        } else {
            return eventsByKey[key]?.firstOrNull { item -> item.id == eventId }
        }
    }

    fun updateLeanEvent(eventId: String, properties: StoryPropertiesObject) {
        // Copies postCount, interests and youFollow from properties onto the event in every key
        // where it appears; an unknown id changes nothing.
        for (key in eventsByKey.keys) {
            val event = eventsByKey[key]?.firstOrNull { item -> item.id == eventId }
            if (event != null) {
                val updatedEvent = event.copy(
                    postCount = properties.postCount,
                    interests = properties.interests,
                    youFollow = properties.youFollow
                )
                eventsByKey[key] = (eventsByKey[key] as MutableList<StoryFeedObject>).replace(updatedEvent) { item -> eventId == item.id }
            }
        }
    }

    fun viewLeanEvent(eventId: String, viewed: Boolean) {
        for (key in eventsByKey.keys) {
            val event = eventsByKey[key]?.firstOrNull { item -> item.id == eventId }
            if (event != null) {
                val updatedEvent = event.copy(viewed = viewed)
                eventsByKey[key] = (eventsByKey[key] as MutableList<StoryFeedObject>).replace(updatedEvent) { item -> eventId == item.id }
            }
        }
    }

    fun followLeanEvent(eventId: String, followEvent: Boolean) {
        for (key in eventsByKey.keys) {
            val event = eventsByKey[key]?.firstOrNull { item -> item.id == eventId }
            if (event != null) {
                val updatedEvent = event.copy(youFollow = followEvent)
                eventsByKey[key] = (eventsByKey[key] as MutableList<StoryFeedObject>).replace(updatedEvent) { item -> eventId == item.id }
            }
        }
    }

    fun enableGraphics(eventId: String) {
        for (key in eventsByKey.keys) {
            val event = eventsByKey[key]?.firstOrNull { item -> item.id == eventId }
            if (event != null) {
                // Clears optInMedia on the latest media; an event without latestMedia keeps null.
                val latestMedia = event.latestMedia?.copy(optInMedia = false)
                val updatedEvent = event.copy(latestMedia = latestMedia)
                eventsByKey[key] = (eventsByKey[key] as MutableList<StoryFeedObject>).replace(updatedEvent) { item -> eventId == item.id }
            }
        }
    }

    /**
     * True for any stored key, even one whose list is empty.
     */
    fun hasEvents(key: String) = eventsByKey.containsKey(key)

    fun clear(key: String) {
        eventsByKey.remove(key)
    }

    fun clear() {
        eventsByKey.clear()
    }
}
