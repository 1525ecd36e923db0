/*
 * Keeps lists of lean events in memory, grouped by a caller-chosen key, and lets events be read or
 * patched by id. Lists come in through addToEvents, which merges into a key that already exists,
 * and are read back with getEvents or getEvent. Each update method scans every key and copies the
 * first event whose id matches, with the changed fields. It then stores the result of replace back
 * under that key, so an event listed under several keys gets the same change in each. Nothing is
 * persisted, and clear drops one key or all of them.
 */
package com.rennomex.repository.dao

import com.rennomex.repository.extensions.replace
import com.rennomex.repository.objects.LeanEventObject
import com.rennomex.repository.objects.LeanEventPropertiesObject
import timber.log.Timber

class LeanEventDAO {
    /**
     * Holds each key's list; the merge and update paths later cast these lists to MutableList.
     */
    private val eventsByKey = mutableMapOf<String, List<LeanEventObject>>()

    fun hasEvents(
        key: String,
    ): Boolean = eventsByKey.containsKey(key)


    fun getEvents(
        key: String,
    ): List<LeanEventObject> = eventsByKey[key] ?: emptyList()


    /**
     * Merges by id: with a and b stored, results b and c leave a, b, c. Only ids already stored
     * are skipped, so duplicates inside results itself are kept. For a new key the given list
     * object is stored directly, so later merges add to that same list.
     */
    fun addToEvents(
        key: String,
        results: List<LeanEventObject>,
    ) {
        eventsByKey
            .takeIf { key in it }
            ?.let {
                Timber.d("Event insert list to DAO for key $key")
                (it[key] as MutableList<LeanEventObject>).apply {
                    addAll(results.filterNot { new ->
                        this.any { old -> old.id == new.id }
                    })
                }
            }
            ?: run {
                Timber.d("Event create DAO for key $key")
                eventsByKey[key] = results
            }
    }


    fun getEvent(
        key: String,
        eventId: String,
    ): LeanEventObject? {
        return if(key == ""){
            // An empty key searches every list; the last match wins
            var event: LeanEventObject? = null
            eventsByKey.keys.forEach {
                eventsByKey[it]
                    ?.firstOrNull { it.id == eventId }
                    ?.let {
                        event = it
                    }
            }
            event
        } else {
            eventsByKey[key]
                ?.firstOrNull { it.id == eventId }
        }
    }


    /**
     * Sets the viewed flag on the matching event in every key that holds it. The log line runs
     * once per key, whether or not that key matched.
     */
    fun viewLeanEvent(
        eventId: String,
        viewed: Boolean,
    ) {
        eventsByKey.keys
            .map { key ->
                val event = eventsByKey[key]
                    ?.firstOrNull { it.id == eventId }
                event?.let { it ->
                    val updated = it.copy(viewed = viewed)
                    eventsByKey[key] = (eventsByKey[key] as MutableList<LeanEventObject>)
                        .replace(updated) { it.id == eventId }
                }

                Timber.d("Event $eventId was updated with view properties")
            }
    }


    /**
     * Only interests and youFollow are taken from properties, and every other field of the event
     * keeps its value.
     */
    fun updateLeanEvent(
        eventId: String,
        properties: LeanEventPropertiesObject,
    ) {
        eventsByKey.keys
            .map { key ->
                val event = eventsByKey[key]
                    ?.firstOrNull { it.id == eventId }

                event?.let { it ->

                    val updated = it.copy(
                        interests = properties.interests,
                        youFollow = properties.youFollow
                    )

                    eventsByKey[key] = (eventsByKey[key] as MutableList<LeanEventObject>)
                        .replace(updated) { it.id == eventId }
                }

                Timber.d("Event $eventId was updated with properties")
            }
    }


    /**
     * Changes youFollow alone, in each key whose list holds the event.
     */
    fun followLeanEvent(
        eventId: String,
        followEvent: Boolean,
    ) {
        eventsByKey.keys
            .map { key ->
                val event = eventsByKey[key]
                    ?.firstOrNull { it.id == eventId }

                event?.let { it ->
                    val updated = it.copy(youFollow = followEvent)

                    eventsByKey[key] = (eventsByKey[key] as MutableList<LeanEventObject>)
                        .replace(updated) { it.id == eventId }
                }

                Timber.d("Event $eventId was updated with follow properties")
            }
    }


    /**
     * Turns optInMedia off on latestMedia. An event whose latestMedia is null keeps it null.
     */
    fun enableGraphics(
        eventId: String,
    ) {
        eventsByKey.keys
            .map { key ->
                val event = eventsByKey[key]
                    ?.firstOrNull { it.id == eventId }

                event?.let { it ->
                    val updated = it.copy(
                        latestMedia =
                        it.latestMedia?.let { media ->
                            media.copy(
                                optInMedia = false,
                            )
                        }
                    )

                    eventsByKey[key] = (eventsByKey[key] as MutableList<LeanEventObject>)
                        .replace(updated) { it.id == eventId }
                }

                Timber.d("Event $eventId was updated with properties")
            }
    }

    /**
     * After this, hasEvents reports false for the key and getEvents returns an empty list.
     */
    fun clear(key: String) {
        Timber.d("Event clear DAO for key $key")
        eventsByKey.remove(key)
    }

    fun clear() {
        Timber.d("Event clear DAO")
        eventsByKey.clear()
    }

}
