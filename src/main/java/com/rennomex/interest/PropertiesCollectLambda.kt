/*
 * Suspending task that asks the fragment's storyPropertiesManager for one story's properties flow
 * and feeds every emitted value to a PropertiesCollector bound to the listener.
 */
package com.rennomex.interest

import com.rennomex.eventlist.listener.InteractorListener

class PropertiesCollectLambda(
    private val fragment: InterestIssuesFragment,
    private val storyId: String,
    private val listener: InteractorListener
) {

    /**
     * Suspends the caller until the properties flow completes or is cancelled, so it must run
     * inside a coroutine.
     */
    suspend operator fun invoke() {
        fragment.storyPropertiesManager.getStoryProperties(storyId)
                .collect(PropertiesCollector(listener = listener))
    }
}
