/*
 * Decides whether a story's image should be shown, and copies click parameters into tracking click
 * parameters.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters

/**
 * A null receiver or null imageUrl becomes an empty string, which counts as a default logo, so the
 * result is false.
 */
internal fun StoryMedia?.showMedia(): Boolean {
    val imageUrl = this?.imageUrl ?: ""
    return !isDefaultMediaLogo(imageUrl)
}

/**
 * True for a null or empty link, or for any link containing headlines or placeholder, e.g. one
 * ending in placeholder.png.
 */
internal fun isDefaultMediaLogo(iconLink: String?): Boolean {
    return iconLink.isNullOrEmpty() ||
        (iconLink.isNotEmpty() && iconLink.contains("headlines")) ||
        (iconLink.isNotEmpty() && iconLink.contains("placeholder"))
}

internal fun StoryClickParameters.toEventCLickParameters(): StoryTrackingClickParameters {
    return StoryTrackingClickParameters(
        section,
        entryPoint,
        eventId,
        sourceId,
        eventTitle,
        collapsed,
        type,
        properties
    )
}

/**
 * The middle argument is always an empty string.
 */
internal fun InterestClickParameters.toInterestClickParameters(): InterestTrackingClickParameters {
    return InterestTrackingClickParameters(interestId, "", interestName)
}
