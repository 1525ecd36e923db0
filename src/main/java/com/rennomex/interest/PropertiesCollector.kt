/*
 * Flow collector that turns each StoryPropertiesObject into event properties with
 * toEventProperties and passes the result to the listener's eventProperties.
 */
package com.rennomex.interest

import com.rennomex.eventlist.extensions.toEventProperties
import com.rennomex.eventlist.listener.InteractorListener
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import kotlinx.coroutines.flow.FlowCollector

class PropertiesCollector(private val listener: InteractorListener): FlowCollector<StoryPropertiesObject> {
    /**
     * Called once per emitted value, in emission order, inside the collecting coroutine, so the
     * listener sees every update the flow produces.
     */
    override suspend fun emit(value: StoryPropertiesObject) {
        listener.eventProperties(value.toEventProperties())
    }
}
