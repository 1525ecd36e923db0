/*
 * Converts each StoryPropertiesObject from a flow with toEventProperties and passes the result to
 * the listener's eventProperties.
 */
package com.rennomex.event

import com.rennomex.eventlist.extensions.toEventProperties
import com.rennomex.eventlist.listener.InteractorListener
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject

import kotlinx.coroutines.flow.FlowCollector

class FragmentStoryPropertiesCollector (
    private val listener: InteractorListener
) : FlowCollector<StoryPropertiesObject> {

    override suspend fun emit(value: StoryPropertiesObject) {
        handleStoryProperties(value)
    }

    /**
     * emit returns only after the listener call finishes, so the next value waits unless the flow
     * buffers.
     */
    private suspend fun handleStoryProperties(storyProperties: StoryPropertiesObject) {
        listener.eventProperties(storyProperties.toEventProperties())
    }
}
