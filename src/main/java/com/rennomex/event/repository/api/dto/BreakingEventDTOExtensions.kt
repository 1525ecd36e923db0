/*
 * Converts breaking-event payloads into the app's event objects and decides whether a read event
 * is hidden. toEventObject condenses the place list into one location string through
 * summarizePlaces, which orders places with comparePlaceDistricts. toLeanEventObject builds the
 * lighter card model and converts its media through toLeanMediaObject. Fields the payload lacks
 * are filled with empty, zero, false or null values.
 */
package com.rennomex.event.repository.api.dto

import com.rennomex.multiplatform.repository.map.PlaceType
import com.rennomex.multiplatform.ui.domain.PlaceLocation
import com.rennomex.repository.objects.EventObject
import com.rennomex.repository.objects.LeanBiasObject
import com.rennomex.repository.objects.LeanEventObject
import com.rennomex.repository.objects.LeanMediaObject
import com.rennomex.repository.objects.LeanSourceObject

// Sorts places by district number, highest first, and joins the first and last names.
private fun summarizePlaces(places: List<SourcePlaceInfo>): String {
    // An empty list gives an empty string, so the event location is blank.
    if (places.isEmpty()) return ""

    // sortedWith is stable, so places with equal district numbers keep their input order;
    // districts 1, 3, 2 sort to 3, 2, 1.
    val sorted = places.sortedWith(::comparePlaceDistricts)
    return when {
        // One place yields its name alone; with three or more, middle places are dropped and only
        // the highest and lowest district names remain.
        sorted.size == 1 -> sorted[0].name
        else -> "${sorted[0].name}, ${sorted[sorted.size - 1].name}"
    }
}

private fun comparePlaceDistricts(a: SourcePlaceInfo, b: SourcePlaceInfo): Int {
    val districtB = PlaceType.districtNumberFromType(b.getType())
    val districtA = PlaceType.districtNumberFromType(a.getType())

    // Negative when a has the larger district number, which puts a first in the ascending sort.
    return districtB - districtA
}

fun BreakingEventDTO.shouldHide(hideReadStories: Boolean): Boolean {
    // True only when hiding is requested and viewed is exactly true; a null viewed counts as
    // unread.
    return hideReadStories && this.viewed == true
}

fun BreakingEventDTO.toEventObject(): EventObject {
    val place = summarizePlaces(places)

    // url and fullUrl both take the media url; with no media, microUrl becomes an empty string and
    // blurMedia false.
    return EventObject(
        id = this.id,
        title = this.title,
        description = "",
        location = place,
        date = this.start,
        authorId = null,
        authorName = null,
        authorAvatar = null,
        postCount = 0,
        youFollowEvent = false,
        atEvent = false,
        hasBiasInfo = false,
        bias = null,
        url = this.latestMedia?.url,
        thumbUrl = this.latestMedia?.thumbnail,
        fullUrl = this.latestMedia?.url,
        microUrl = this.latestMedia?.micro ?: "",
        shareUrl = "",
        interests = emptyList(),
        sources = emptyList(),
        placeLocationCoordinates = null,
        analysisEnabled = false,
        carouselType = null,
        carousel = null,
        blindspotSide = "",
        blindspotSummary = "",
        blindspotType = "",
        blindspotProfile = "",
        blinsdpotSubProfile = "",
        blurMedia = this.latestMedia?.optInMedia ?: false,
        viewed = viewed
    )
}

/**
 * The thumbnail is preferred, with the full url as fallback; youtubeUrl is kept. Sizes are not in
 * the payload, so they are null.
 */
private fun LatestMedia.toLeanMediaObject(): LeanMediaObject = LeanMediaObject(
    imageUrl = this.thumbnail ?: this.url,
    videoUrl = "",
    youtubeUrl = this.youtubeUrl,
    optInMedia = this.optInMedia,
    isPlaceholder = false,
    width = null,
    height = null
)

/**
 * Every breaking event gets the fixed card label "Breaking News" and a hidden, zero bias bar.
 */
fun BreakingEventDTO.toLeanEventObject(): LeanEventObject = LeanEventObject(
    id = this.id,
    start = this.start,
    title = this.title,
    description = "",
    places = "",
    location = PlaceLocation(0.0, 0.0),
    feedCarousel = null,
    latestMedia = this.latestMedia?.toLeanMediaObject(),
    sourcesIcons = emptyList(),
    sampleSource = LeanSourceObject("", "", "", "", "", "", "", "", ""),
    interests = emptyList(),
    youFollow = false,
    hidden = false,
    bias = LeanBiasObject(false, 0f, 0f, 0f),
    viewed = viewed,
    cardLabel = "Breaking News"
)
