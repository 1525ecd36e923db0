/*
 * Converts Gson-decoded story DTOs into the Lean repository objects, replacing absent optional
 * values with defaults along the way. toEventObject builds the event object and hands nested data
 * to the toObject overloads. Those overloads chain from carousel to bucket to source reference.
 * Each converter builds a new object and never changes its receiver.
 */
package com.rennomex.event.repository.api.dto

import com.rennomex.multiplatform.ui.domain.PlaceLocation
import com.rennomex.repository.objects.LeanBiasObject
import com.rennomex.repository.objects.LeanCarouselBucketObject
import com.rennomex.repository.objects.LeanCarouselObject
import com.rennomex.repository.objects.LeanEventObject
import com.rennomex.repository.objects.LeanSourceObject
import com.rennomex.repository.objects.LeanSourceReferenceObject

/**
 * A null viewed counts as unread, so the story stays visible even when hiding is on.
 */
fun StoryDTO.shouldHide(hideReadStories: Boolean): Boolean = hideReadStories && viewed == true

/**
 * Arguments are positional, so their order must match the LeanEventObject constructor; a missing
 * location becomes coordinates 0.0, 0.0 rather than null, and two slots are always filled with an
 * empty list and false.
 */
fun StoryDTO.toEventObject(): LeanEventObject {
    return LeanEventObject(
        id,
        start,
        title,
        description,
        places,
        sourceCount,
        biasSourceCount,
        shareUrl,
        postCount,
        PlaceLocation(location?.latitude ?: 0.0, location?.longitude ?: 0.0),
        feedCarousel?.toObject(),
        latestMedia?.toObject(),
        sourcesIcons,
        sampleSource.toObject(),
        blindspotFor,
        blindspot,
        emptyList(),
        false,
        hidden,
        biasBarData.toObject(),
        viewed,
        cardLabel
    )
}

/**
 * The receiver is nullable: a missing bias bar yields showBias false with all three shares at 0f,
 * and each missing share also falls back to 0f on its own.
 */
fun BiasBarData?.toObject() = LeanBiasObject(
    showBias = this?.show ?: false,
    left = this?.left?.toFloat() ?: 0f,
    center = this?.center?.toFloat() ?: 0f,
    right = this?.right?.toFloat() ?: 0f,
)

/**
 * Buckets keep their order.
 */
fun StoryCarousel.toObject(): LeanCarouselObject = LeanCarouselObject(
    type = type,
    buckets = buckets.map { it.toObject() },
)

fun CarouselStoryBucket.toObject(): LeanCarouselBucketObject = LeanCarouselBucketObject(
    label = label,
    labelIcon = labelIcon,
    percent = percent,
    sourceCount = sourceCount,
    sourceRef = sourceRef?.toObject(),
    sourcesIcons = sourcesIcons,
)

/**
 * The place tier falls back to the place label and then to an empty string; for example, tier null
 * and label "X" gives "X".
 */
fun StorySourceReference.toObject(): LeanSourceReferenceObject = LeanSourceReferenceObject(
    sourceId = sourceId,
    interestId = interestId,
    refId = refId,
    title = title,
    description = description ?: "",
    date = date,
    sourceName = sourceName,
    sourceIcon = sourceIcon,
    placeLabel = placeLabel ?: "",
    placeTier = placeTier ?: placeLabel ?: "",
    biasTier = bias ?: "",
    country = sourceCountry?.code ?: "",
    countryIcon = sourceCountry?.flag ?: "",
)
