/*
 * Callback given to EventInteractor.getEventProperties to receive the requested event's
 * properties.
 */
package com.rennomex.eventlist.listener

import com.rennomex.eventlist.domain.lean.properties.EventProperties

interface InteractorListener {
    fun eventProperties(eventProperties: EventProperties)
}
