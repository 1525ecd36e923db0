/*
 * Forwards every StoryPropertiesObject emitted by a flow to the listener after converting it with
 * toEventProperties. emit only delegates to collectProperties, so both entry points make the same
 * listener call.
 */
package com.rennomex.explore

import com.rennomex.eventlist.extensions.toEventProperties
import com.rennomex.eventlist.listener.InteractorListener
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import kotlinx.coroutines.flow.FlowCollector

internal class EventPropertiesCollector(
    private val listener: InteractorListener
) : FlowCollector<StoryPropertiesObject> {

    override suspend fun emit(value: StoryPropertiesObject) {
        collectProperties(value)
    }

    suspend fun collectProperties(storyProperties: StoryPropertiesObject) {
        listener.eventProperties(storyProperties.toEventProperties())
    }
}
