/*
 * Adapts shared story, media and click-parameter types into this module's event and tracking
 * types. It also decides whether a story counts as viewed and whether its media should be shown.
 */
package com.rennomex.eventlist.extensions

import com.rennomex.multiplatform.ui.extensions.isDefaultMediaLogo
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.tracking.EventClickParameters
import com.rennomex.eventlist.tracking.InterestClickParameters
import com.rennomex.multiplatform.ui.domain.Story
import com.rennomex.multiplatform.ui.domain.StoryMedia
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters

/**
 * Returns true only for a viewed story while hideReadStories is set; an unviewed story always
 * yields false.
 */
fun Story.isViewed(hideReadStories: Boolean): Boolean = if (viewed) hideReadStories else false

/**
 * Null media or a missing image URL is checked as an empty string, so the call never receives
 * null.
 */
fun StoryMedia?.showMedia(): Boolean = !isDefaultMediaLogo(this?.imageUrl ?: "")

fun StoryClickParameters.toEventCLickParameters(): EventClickParameters =
    EventClickParameters(
        section = section,
        entryPoint = entryPoint,
        eventId = eventId,
        sourceId = sourceId,
        eventTitle = eventTitle,
        collapsed = collapsed,
        type = type,
        properties = properties,
    )

/**
 * The entry point is always left empty, and the interest name is passed on as the source name.
 */
fun com.rennomex.multiplatform.ui.parameters.InterestClickParameters.toInterestClickParameters(): InterestClickParameters =
    InterestClickParameters(
        interestId = interestId,
        entryPoint = "",
        sourceName = interestName,
    )

fun Story.toSimpleEvent(): SimpleEvent =
    SimpleEvent(
        id,
        title,
        postCount,
        imageUrl?.imageUrl,
        shareUrl,
        biasSourceCount
    )
