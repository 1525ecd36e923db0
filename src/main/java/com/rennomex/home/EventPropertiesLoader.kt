/*
 * Fetches the story-properties flow for one event id from the fragment's interactor and collects
 * it into an EventPropertiesCollector bound to the listener.
 */
package com.rennomex.home

import com.rennomex.eventlist.listener.InteractorListener
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import kotlinx.coroutines.flow.Flow

internal class EventPropertiesLoader(
    private val fragment: BlindspotFragment,
    private val eventId: String,
    private val listener: InteractorListener
) {
    /**
     * Returns only when the flow completes; an endless flow keeps this call suspended until its
     * coroutine is cancelled.
     */
    suspend fun load(){
        val eventProperties: Flow<StoryPropertiesObject> = fragment.leanEventsInteractor.getStoryProperties(eventId)
        eventProperties.collect(EventPropertiesCollector(listener))
    }
}
