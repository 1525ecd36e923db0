/*
 * Adds report viewing and per-story graphics enabling to the event collection callbacks.
 */
package com.rennomex.eventlist.listener

import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters

interface BlindspotStoryCollectionActions : EventCollectionActions {
    fun seeReport(clickParameters: StoryTrackingClickParameters)
    fun enableGraphics(storyId: String)
}
