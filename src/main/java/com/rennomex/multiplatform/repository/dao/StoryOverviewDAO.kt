/*
 * Keeps one story overview per event id in memory; adding under an existing id replaces the old
 * story, and clear drops all of them.
 */
package com.rennomex.multiplatform.repository.dao

import com.rennomex.multiplatform.repository.dao.objects.StoryOverviewObject

class StoryOverviewDAO {

    private val stories = mutableMapOf<String, StoryOverviewObject>()

    fun addStory(eventId: String, story: StoryOverviewObject) {
        stories[eventId] = story
    }

    fun getStory(eventId: String): StoryOverviewObject? = stories[eventId]

    fun clear() {
        stories.clear()
    }

}
