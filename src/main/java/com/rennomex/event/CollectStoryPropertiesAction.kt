/*
 * Reads one event's story properties flow from the activity's manager and forwards each emitted
 * value to the listener through a StoryPropertiesCollector.
 */
package com.rennomex.event

import com.rennomex.eventlist.listener.InteractorListener

class CollectStoryPropertiesAction (
    private val activity: EventActivity,
    private val eventId: String,
    private val listener: InteractorListener
    ) {

    suspend operator fun invoke() {
        val storyProperties = activity.storyPropertiesManager.getStoryProperties(eventId)
        storyProperties
            .collect(StoryPropertiesCollector(listener))
    }
}
