/*
 * Converts event domain story pieces into the model and UI types used for display.
 */
package com.rennomex.event.extensions

import com.rennomex.event.domain.AiInsights
import com.rennomex.event.domain.AiSummary
import com.rennomex.event.model.Insights
import com.rennomex.event.model.Summary
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia

/**
 * Insights are built on every call, whether locked or not, and the lock fields are passed on for
 * the caller to handle.
 */
fun AiInsights.toInsights(): Insights? {
    return Insights(
        text = this.text,
        locked = this.locked,
        lockedText = this.lockedText,
        tier = this.tier
    )
}

/**
 * The blur flag becomes optInMedia, and isPlaceholder is always false here.
 */
fun com.rennomex.event.model.StoryMedia.toStoryMedia(): StoryMedia {
    return StoryMedia(
        imageUrl = imageUrl,
        optInMedia = isMediaBlurred,
        isPlaceholder = false,
        width = mediaWidth,
        height = mediaHeight,
        attributionUrl = attributionUrl,
        authorIcon = attributionIcon,
        authorName = authorName,
        caption = caption
    )
}

fun AiSummary.toSummary(): Summary? {
    // A locked summary gives null, so callers receive no Summary at all rather than a locked one.
    return if (!this.locked) {
        Summary(
            text = this.text,
            locked = this.locked,
            lockedText = this.lockedText,
            tier = this.tier
        )
    } else {
        null
    }

}
