/*
 * Builds feed story objects from breaking-event DTOs, filling every field the DTO lacks with empty
 * or zero values, and decides whether a viewed event is hidden.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.LeanBiasObject
import com.rennomex.multiplatform.repository.dao.objects.LeanMediaObject
import com.rennomex.multiplatform.repository.dao.objects.LeanSourceObject
import com.rennomex.multiplatform.repository.dao.objects.PlaceLocation
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.dto.BreakingEventDTO
import com.rennomex.multiplatform.repository.dto.LatestMedia

internal fun BreakingEventDTO.toEventObject(): StoryFeedObject {

    return StoryFeedObject(
        id,
        start,
        title,
        "",
        "",
        0,
        0,
        "",
        0,
        PlaceLocation(latitude = 0.0, longitude = 0.0),
        null,
        latestMedia?.toLeanMediaObject(),
        emptyList(),
        LeanSourceObject("", "", "", "", "", "", "", "", ""),
        null,
        null,
        emptyList(),
        false,
        false,
        LeanBiasObject(false, 0F, 0F, 0F),
        viewed,
        "Breaking News",
        null,
        0
    )
}

/**
 * Hides only when the caller asks to hide read stories and viewed is exactly true, so a null
 * viewed counts as unread.
 */
internal fun BreakingEventDTO.shouldHide(hideReadStories: Boolean): Boolean {
    return hideReadStories && viewed == true
}

/**
 * Uses thumb when present, otherwise url, as the image; the remaining fields take empty or zero
 * defaults.
 */
internal fun LatestMedia.toLeanMediaObject() = LeanMediaObject(
    thumb ?: url,
    "",
    youtubeUrl,
    optInMedia,
    false,
    0,
    0,
)
