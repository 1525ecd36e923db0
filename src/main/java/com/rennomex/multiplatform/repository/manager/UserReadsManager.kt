/*
 * Contract for reporting that a user opened a story from a feed.
 */
package com.rennomex.multiplatform.repository.manager

interface UserReadsManager {
    fun trackUserReadStory(eventId: String, feedId: String, feedType: String)
}
