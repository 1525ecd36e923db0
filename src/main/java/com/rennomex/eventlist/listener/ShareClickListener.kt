/*
 * Starts sharing an event with the clicked view's context, then logs a "Browse-Share" analytics
 * event carrying the screen and event id.
 */
package com.rennomex.eventlist.listener

import android.view.View
import com.rennomex.eventlist.share.shareEvent
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.adapters.environment.Environment

class ShareClickListener(
    val environment: Environment,
    val eventId: String,
    val eventTitle: String,
    val eventShareUrl: String,
    val eventImageUrl: String?,
    val screen: String,
) {

    fun onClick(view: View) {
        shareEvent(eventId, eventTitle, eventShareUrl, eventImageUrl, view.context)

        val attributes = HashMap<String, Any>()
        // The screen name is keyed "View" here, while FollowClickListener logs it under "Screen".
        attributes["View"] = screen
        attributes["Id"] = eventId
        environment.logger.logAmplitudeEvent("Browse-Share", attributes.toImmutableMap())
    }
}
