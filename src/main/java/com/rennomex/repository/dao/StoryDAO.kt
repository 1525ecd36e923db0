/*
 * Keeps one story per event id in memory, and adding for an id already stored overwrites the
 * earlier story.
 */
package com.rennomex.repository.dao

import com.rennomex.repository.objects.StoryObject

class StoryDAO {
    private val storiesByEventId = mutableMapOf<String, StoryObject>()

    fun addStory(
        eventId: String,
        story: StoryObject,
    ) {
        storiesByEventId[eventId] = story
    }

    fun getStory(eventId: String): StoryObject? =
        storiesByEventId[eventId]
}
