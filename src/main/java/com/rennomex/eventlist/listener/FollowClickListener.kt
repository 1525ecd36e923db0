/*
 * Switches an event's saved-for-later state on click, choosing unsave or save from eventFollowed,
 * and logs a "Browse-Follow" analytics event only when saving.
 */
package com.rennomex.eventlist.listener

import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.adapters.environment.Environment

class FollowClickListener(
    val environment: Environment,
    val eventCollectionActions: EventCollectionActions,
    val eventId: String,
    var eventFollowed: Boolean,
    val screen: String,
    val module: String,
) {

    fun onClick() {
        if (eventFollowed) {
            eventCollectionActions.unsaveForLater(eventId)
        } else {
            val attributes = HashMap<String, Any>()
            attributes["Screen"] = screen
            attributes["Id"] = eventId
            attributes["Module"] = module
            environment.logger.logAmplitudeEvent("Browse-Follow", attributes.toImmutableMap())
            eventCollectionActions.saveForLater(eventId)
        }
    }
}
