/*
 * Converts story summaries, insights, media and click parameters into their display or tracking
 * forms. It also decides whether a media image counts as a default logo.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.ui.domain.story.AiInsights
import com.rennomex.multiplatform.ui.domain.story.AiSummary
import com.rennomex.multiplatform.ui.domain.story.Insights
import com.rennomex.multiplatform.ui.domain.story.StorySummaryMedia
import com.rennomex.multiplatform.ui.domain.story.Summary
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters

/**
 * The third flag is always false. All other fields are copied from the summary media in order.
 */
fun StorySummaryMedia.toStoryMedia(): StoryMedia {
    return StoryMedia(
        imageUrl,
        isMediaBlurred,
        false,
        mediaWidth,
        mediaHeight,
        attributionUrl,
        attributionIcon,
        authorName,
        caption
    )
}

fun AiSummary.toSummary(): Summary? {
    // A Summary is built only when the source is unlocked, so its locked field is always false. A
    // locked summary yields null.
    return when (!locked) {
        true -> Summary(
            locked = locked,
            tier = tier,
            lockedText = lockedText,
            text = text
        )
        false -> null
    }
}

/**
 * Unlike toSummary, this copies the insights even when they are locked.
 */
fun AiInsights.toInsights(): Insights = Insights(
    locked = locked,
    tier = tier,
    lockedText = lockedText,
    text = text
)

/**
 * Copies every click field unchanged into the tracking form.
 */
fun StoryClickParameters.toEventCLickParameters(): StoryTrackingClickParameters = StoryTrackingClickParameters(
    section = section,
    entryPoint = entryPoint,
    eventId = eventId,
    sourceId = sourceId,
    eventTitle = eventTitle,
    collapsed = collapsed,
    type = type,
    properties = properties,
    postHogParameters = postHogParameters
)

/**
 * A null media or null URL becomes an empty string, which counts as the default logo. Media is
 * therefore shown only for a non-empty URL that contains neither "headlines" nor "placeholder".
 */
fun StoryMedia?.showMedia() = let { media ->
    !isDefaultMediaLogo(media?.imageUrl ?: "")
}

/**
 * The checks are case-sensitive substring matches, so a URL such as ".../img/placeholder.png"
 * counts as a default logo.
 */
fun isDefaultMediaLogo(iconLink: String?): Boolean = when {
    iconLink.isNullOrEmpty() -> true
    else ->
        iconLink.length > 0 &&
                (iconLink.contains("headlines") ||
                        iconLink.contains("placeholder"))
}

/**
 * The tracking entry point is always empty here; only id and name are carried over.
 */
fun InterestClickParameters.toInterestClickParameters() : InterestTrackingClickParameters = InterestTrackingClickParameters(
    interestId = interestId,
    entryPoint = "",
    sourceName = interestName
)
