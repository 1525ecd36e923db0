/*
 * Flow collector that turns each emitted StoryPropertiesObject into event properties via
 * toEventProperties and hands them to the listener, one value at a time in emission order.
 */
package com.rennomex.home

import com.rennomex.eventlist.extensions.toEventProperties
import com.rennomex.eventlist.listener.InteractorListener
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import kotlinx.coroutines.flow.FlowCollector

internal class EventPropertiesCollector(
    private val listener: InteractorListener
) : FlowCollector<StoryPropertiesObject>{
    override suspend fun emit(value: StoryPropertiesObject) {
        emitProperties(value)
    }

    private suspend fun emitProperties(properties: StoryPropertiesObject) {
        listener.eventProperties(properties.toEventProperties())
    }
}
