package com.rennomex.event.repository.source

import com.rennomex.event.repository.api.dto.BreakingEventDTO
import com.rennomex.event.repository.api.dto.StoryDTO
import com.rennomex.event.repository.api.dto.StoryOverviewDTO
import com.rennomex.event.repository.api.dto.toEventObject
import com.rennomex.event.repository.api.dto.toLeanEventObject
import com.rennomex.event.repository.api.dto.toStoryObject
import com.rennomex.multiplatform.repository.dto.FeedStoryDTO
import com.rennomex.repository.dao.LeanEventDAO
import com.rennomex.repository.dao.StoryDAO
import com.rennomex.repository.objects.LeanEventObject
import com.rennomex.repository.objects.StoryObject

/**
 * Wraps the lean event DAO for feed and breaking lists, and the story DAO for full story
 * overviews.
 */
class StoryLocalSource(
    val eventDAO: LeanEventDAO,
    val storyDAO: StoryDAO) {

    /**
     * Wipe all events from the database (breaking + feed).
     */
    fun clearAllStories() {
        // Unlike clearStories, this ignores type and also leaves stored story overviews untouched.
        eventDAO.clear()
    }

    /**
     * Wipe all the events having the specified type.
     *
     * @param type Story type (breaking/feed)
     */
    fun clearStories(type: String) {
        eventDAO.clear(type)
    }

    /**
     * Check if the provided story's type is stored in the database.
     *
     * @param type Story type (breaking/feed)
     *
     * @return True if there are stories with the specified type.
     */
    fun hasEvents(type: String): Boolean {
        return eventDAO.hasEvents(type)
    }

    /**
     * Retrieve list of events having the specified type.
     *
     * @param type Story type (Breaking/Feed)
     *
     * @return List of projected events.
     */
    fun getStories(type: String): List<LeanEventObject> {
        return eventDAO.getEvents(type)
    }

    /**
     * Retrieve single event having the specified type/id.
     *
     * @param type Story type (Breaking/Feed)
     * @param eventId ID of the desired story
     */
    fun getEvent(type: String, eventId: String): LeanEventObject? {
        return eventDAO.getEvent(type, eventId)
    }

    /**
     * Enable local graphics process for the specified event id.
     */
    fun enableGraphics(eventId: String) {
        eventDAO.enableGraphics(eventId)
    }

    fun getStoryOverview(eventId: String) : StoryObject? {
        return storyDAO.getStory(eventId)
    }

    /**
     * Mark the specified event id as viewed.
     *
     * @param eventId Story id
     * @param viewed Whether or not the story has been viewed.
     */
    fun viewStory(eventId: String, viewed: Boolean) {
        eventDAO.viewLeanEvent(eventId, viewed)
    }

    /**
     * Follow/unfollow the specified story id.
     *
     * @param eventId Story id
     * @param followEvent Whether or not the story is being followed.
     */
    fun followStory(eventId: String, followEvent: Boolean) {
        eventDAO.followLeanEvent(eventId, followEvent)
    }

    /**
     * Convert the specified list of breaking events received from the API
     * in a list of local objects that will be stored in the database.
     */
    fun storeBreaking(type: String, remoteStories: List<BreakingEventDTO>) {
        // Breaking events map to lean event objects, while feed stories and stories map to event
        // objects, yet all go into the same type-keyed store.
        eventDAO.addToEvents(type, remoteStories.map { event -> event.toLeanEventObject() })
    }

    /**
     * Convert the specified list of feed stories received from the API
     * in a list of local objects that will be stored in the database.
     */
    fun storeFeedStories(type: String, remoteStories: List<FeedStoryDTO>) {
        eventDAO.addToEvents(type, remoteStories.map { story -> story.toEventObject() })
    }

    fun storeStories(type: String, remoteStories: List<StoryDTO>) {
        eventDAO.addToEvents(type, remoteStories.map { story -> story.toEventObject() })
    }

    fun storeStoryOverview(eventId: String, it: StoryOverviewDTO) {
        // A null conversion result means nothing is stored, and any earlier overview for this
        // event id stays in place.
        it.toStoryObject()?.apply {
            // The overview is stored under its own id and again under the requested event id, so
            // lookups by either key find it; when both ids match, the second write simply repeats
            // the first.
            storyDAO.addStory(this.id, this)
            storyDAO.addStory(eventId, this)
        }
    }

}
