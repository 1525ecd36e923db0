/*
 * Opens an event when its view is clicked by passing selectEvent a StoryTrackingClickParameters
 * built from the constructor values, with type "EvRoom" and the feed position as its only extra
 * property. When screen is exactly "More stories", it also logs an "EvRoom-Similar" analytics
 * event linking fromEventId to the opened eventId.
 */
package com.rennomex.eventlist.listener

import android.view.View
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.adapters.environment.Environment

class OpenClickListener(var environment: Environment,
                        val eventCollectionActions: EventCollectionActions,
                        val fromEventId: String,
                        val eventId: String,
                        val getSelectedSource: () -> String,
                        val eventTitle: String,
                        val position: Int,
                        val entryPoint: String,
                        val screen: String,
                        val section: String) : View.OnClickListener {

    override fun onClick(v: View) {
        val attributes = HashMap<String, Any>()
        attributes["FeedPosition"] = position

        eventCollectionActions.selectEvent(
            StoryTrackingClickParameters(
                section = section,
                entryPoint = entryPoint,
                eventId = eventId,
                sourceId = getSelectedSource(),
                eventTitle = eventTitle,
                type = "EvRoom",
                properties = attributes
            )
        )

        if (screen == "More stories") {
            val attributesSimilar = HashMap<String, Any>()
            attributesSimilar["FromID"] = fromEventId
            attributesSimilar["ToID"] = eventId
            environment.logger.logAmplitudeEvent("EvRoom-Similar",
                attributesSimilar.toImmutableMap())
        }
    }
}
