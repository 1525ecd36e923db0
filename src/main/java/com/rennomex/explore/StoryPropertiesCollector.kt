/*
 * Collects the properties flow for one story from the fragment's storyPropertiesManager, handing
 * each value to the listener through an EventPropertiesCollector; the call suspends while
 * collection runs.
 */
package com.rennomex.explore

import com.rennomex.eventlist.listener.InteractorListener

internal class StoryPropertiesCollector(
    private val fragment: GMSWorldFragment,
    private val storyId: String,
    private val listener: InteractorListener,
) {
    suspend fun collectStoryProperties() {
        fragment.storyPropertiesManager.getStoryProperties(
            storyId
        ).collect(
            collector = EventPropertiesCollector(listener)
        )
    }
}
