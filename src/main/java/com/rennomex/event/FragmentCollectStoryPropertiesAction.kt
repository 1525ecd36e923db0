/*
 * Fetches one event's story properties flow from the fragment's manager and hands every emitted
 * value to the listener; invoke suspends until the flow completes or the coroutine is cancelled.
 */
package com.rennomex.event

import com.rennomex.eventlist.listener.InteractorListener

class FragmentCollectStoryPropertiesAction (
    private val fragment: EventFragment,
    private val eventId: String,
    private val listener: InteractorListener
    ) {

    suspend operator fun invoke() {
        val storyProperties = fragment.storyPropertiesManager.getStoryProperties(eventId)
        storyProperties
            .collect(FragmentStoryPropertiesCollector(listener))
    }
}
