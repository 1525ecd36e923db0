package com.rennomex.event.repository.api.dto

import com.rennomex.core.preferences.items.PlaceType
import com.rennomex.multiplatform.ui.domain.PlaceLocation
import com.rennomex.repository.objects.EventObject
import com.rennomex.repository.objects.LeanBiasObject
import com.rennomex.repository.objects.LeanEventObject
import com.rennomex.repository.objects.LeanMediaObject
import com.rennomex.repository.objects.LeanSourceObject

// Sorts places by district number, highest first, and joins the first and last names.
private fun summarizePlaces(places: List<SourcePlaceInfo>): String {
    if (places.isEmpty()) return ""

    // sortedWith is stable, so places with equal district numbers keep their input order.
    val sorted = places.sortedWith(::comparePlaceDistricts)
    // Middle entries are dropped. With districts 3, 1 and 2 the result is "<district 3 name>,
    // <district 1 name>".
    return when {
        sorted.size == 1 -> sorted[0].name
        else -> "${sorted[0].name}, ${sorted[sorted.size - 1].name}"
    }
}

private fun comparePlaceDistricts(a: SourcePlaceInfo, b: SourcePlaceInfo): Int {
    val districtB = PlaceType.districtNumberFromType(b.getType())
    val districtA = PlaceType.districtNumberFromType(a.getType())

    return districtB - districtA
}

/**
 * A null viewed counts as unread, so the event stays visible.
 */
fun BreakingEventDTO.shouldHide(hideReadStories: Boolean): Boolean {
    return hideReadStories && this.viewed == true
}

/**
 * Fields the breaking payload lacks are filled with empty strings, zeros, false or null instead of
 * being looked up.
 */
fun BreakingEventDTO.toEventObject(): EventObject {
    val place = summarizePlaces(places)

    return EventObject(
        eventId = this.id,
        title = this.title,
        timestamp = "",
        place = place,
        start = this.start,
        end = "",
        type = "",
        description = "",
        sourceCount = 0,
        isView = false,
        isSave = false,
        isLike = false,
        locationHash = "",
        thumbnail = this.latestMedia?.url,
        image = this.latestMedia?.thumbnail,
        url = this.latestMedia?.url,
        medioUrl = this.latestMedia?.micro ?: "",
        mediaAspectRatio = "",
        relatedCategories = emptyList(),
        relatedSources = emptyList(),
        updates = null,
        foldered = false,
        relatedEvents = null,
        sourceMedia = null,
        sourceType = "",
        firstName = "",
        lastName = "",
        sourceId = "",
        sourceLogo = "",
        optIn = this.latestMedia?.optInMedia ?: false,
        viewed = viewed
    )
}

/**
 * The micro field takes youtubeUrl. Sizes and the high-resolution thumbnail are not in the
 * payload, so they are zero or empty.
 */
private fun LatestMedia.toLeanMediaObject(): LeanMediaObject = LeanMediaObject(
    thumbnail = this.thumbnail,
    thumbnailHigh = "",
    micro = this.youtubeUrl,
    optIn = this.optInMedia,
    manualOptIn = false,
    width = 0,
    height = 0
)

/**
 * Every breaking event gets the fixed topic name "Breaking News" and a zero, no-bias score.
 */
fun BreakingEventDTO.toLeanEventObject(): LeanEventObject = LeanEventObject(
    eventId = this.id,
    start = this.start,
    title = this.title,
    content = "",
    state = "",
    type = 0,
    views = 0,
    timeText = "",
    sourceCount = 0,
    location = PlaceLocation(0.0, 0.0),
    locationText = null,
    media = this.latestMedia?.toLeanMediaObject(),
    relatedCategories = emptyList(),
    source = LeanSourceObject(
        sourceId = "",
        firstName = "",
        lastName = "",
        optIn = "",
        url = "",
        username = "",
        microImage = "",
        image = "",
        imageHigh = ""
    ),
    previewMation = null,
    updatedAt = null,
    sources = emptyList(),
    mapLive = false,
    foldered = false,
    bias = LeanBiasObject(
        hasBias = false,
        mean = 0.0f,
        variance = 0.0f,
        confidence = 0.0f
    ),
    viewed = viewed,
    topicName = "Breaking News"
)
