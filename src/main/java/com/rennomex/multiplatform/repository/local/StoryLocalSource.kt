/*
 * Local cache for story feeds and story overviews, split over two DAOs: feed events are grouped by
 * a type string, and overviews are keyed by event id. Remote DTOs are mapped to stored objects
 * here before saving. Follow, view and graphics flags are updated on the feed DAO by event id.
 */
package com.rennomex.multiplatform.repository.local

import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.dao.objects.StoryOverviewObject
import com.rennomex.multiplatform.repository.dto.BreakingEventDTO
import com.rennomex.multiplatform.repository.dto.FeedStoryDTO
import com.rennomex.multiplatform.repository.dto.StoryOverviewDTO
import com.rennomex.multiplatform.repository.extensions.toEventObject
import com.rennomex.multiplatform.repository.extensions.toStoryObject

class StoryLocalSource(
    val eventDAO: StoryFeedDAO,
    val storyOverviewDAO: StoryOverviewDAO
) {

    fun clearAllStories() {
        // Clears feed events of every type, unlike clearStories, which removes only one type.
        eventDAO.clear()
    }

    fun clearStories(type: String) {
        eventDAO.clear(type)
    }

    fun enableGraphics(eventId: String) {
        eventDAO.enableGraphics(eventId)
    }

    fun followStory(eventId: String, followEvent: Boolean) {
        eventDAO.followLeanEvent(eventId, followEvent)
    }

    fun getEvent(type: String, eventId: String): StoryFeedObject? {
        return eventDAO.getEvent(type, eventId)
    }

    fun getStories(type: String): List<StoryFeedObject> {
        return eventDAO.getEvents(type)
    }

    fun getStoryOverview(eventId: String): StoryOverviewObject? {
        return storyOverviewDAO.getStory(eventId)
    }

    fun hasEvents(type: String): Boolean {
        return eventDAO.hasEvents(type)
    }

    fun storeBreaking(type: String, remoteStories: List<BreakingEventDTO>) {
        eventDAO.addToEvents(type, remoteStories.map { it.toEventObject() })
    }

    fun storeFeedStories(position: Int, type: String, remoteStories: List<FeedStoryDTO>) {
        // Each story gets index + position, so with position 20 the first three stories get 20, 21
        // and 22, which continues the numbering from the given offset.
        eventDAO.addToEvents(type, remoteStories.mapIndexed { index, feedStoryDTO -> feedStoryDTO.toEventObject(index + position) })
    }

    fun storeStoryOverview(eventId: String, storyOverview: StoryOverviewDTO) {
        // If the mapping gives null, nothing is stored and the call does nothing.
        storyOverview.toStoryObject()?.let { storyObject ->
            storyOverviewDAO.addStory(storyObject.id, storyObject)
            // The same object is stored under its own id and under the requested event id, so
            // getStoryOverview(eventId) finds it even when the two ids differ.
            storyOverviewDAO.addStory(eventId, storyObject)
        }
    }

    fun viewStory(eventId: String, viewed: Boolean) {
        eventDAO.viewLeanEvent(eventId, viewed)
    }

}
