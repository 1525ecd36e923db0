package com.rennomex.home

import com.rennomex.eventlist.extensions.toEventProperties
import com.rennomex.eventlist.listener.InteractorListener
import com.rennomex.repository.objects.LeanEventPropertiesObject
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts each emitted LeanEventPropertiesObject to event properties and passes it to the
 * listener, in emission order.
 */
internal class EventPropertiesCollector(
    private val listener: InteractorListener
) : FlowCollector<LeanEventPropertiesObject>{
    override suspend fun emit(value: LeanEventPropertiesObject) {
        emitProperties(value)
    }

    private suspend fun emitProperties(properties: LeanEventPropertiesObject) {
        listener.eventProperties(properties.toEventProperties())
    }
}
