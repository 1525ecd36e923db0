/*
 * Looks up an event's properties by id and hands them to an InteractorListener.
 */
package com.rennomex.eventlist.interactor

import com.rennomex.eventlist.listener.InteractorListener

interface EventInteractor {
    fun getEventProperties(eventId: String, listener: InteractorListener)
}
