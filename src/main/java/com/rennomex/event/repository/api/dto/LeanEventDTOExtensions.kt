/*
 * Maps event-related network DTOs into repository objects through extension functions.
 * toEventObject is the entry point: it hands nested carousel, media, sample source and interest
 * data to the toObject mappers below, and the carousel mapper in turn maps each bucket and its
 * source reference. Nullable text fields are mostly turned into empty strings, while optional
 * nested objects and lists stay null when absent.
 */
package com.rennomex.event.repository.api.dto

import com.rennomex.multiplatform.ui.domain.PlaceLocation
import com.rennomex.repository.objects.LeanCarouselBucketObject
import com.rennomex.repository.objects.LeanCarouselObject
import com.rennomex.repository.objects.LeanEventObject
import com.rennomex.repository.objects.LeanEventPropertiesObject
import com.rennomex.repository.objects.LeanInterestObject
import com.rennomex.repository.objects.LeanMediaObject
import com.rennomex.repository.objects.LeanSourceObject
import com.rennomex.repository.objects.LeanSourceReferenceObject

/**
 * A missing location becomes coordinates 0.0, 0.0 rather than null, so an event with no location
 * maps to the same PlaceLocation as one at latitude and longitude zero. viewed is always false
 * here, and a null cardLabel becomes an empty string.
 */
fun LeanEventDTO.toEventObject() =
    LeanEventObject(
        id = id,
        start = start,
        title = title,
        description = description,
        places = places,
        sourceCount = sourceCount,
        biasSourceCount = biasSourceCount,
        shareUrl = shareUrl,
        postCount = postCount,
        location =
            PlaceLocation(
                latitude = location?.latitude ?: 0.0,
                longitude = location?.longitude ?: 0.0,
            ),
        feedCarousel = feedCarousel?.toObject(),
        latestMedia = latestMedia?.toObject(),
        sourcesIcons = sourcesIcons,
        sampleSource = sampleSource.toObject(),
        blindspotFor = blindspotFor,
        blindspot = blindspot,
        interests = interests?.map { it.toObject() },
        youFollow = youFollow,
        hidden = hidden,
        bias = biasBarData.toObject(),
        viewed = false,
        cardLabel = cardLabel ?: "",
    )

/**
 * Unlike toEventObject, interests is non-null here and always mapped, so an empty list gives an
 * empty list rather than null.
 */
fun LeanEventPropertiesDTO.toLeanEventPropertiesObject() =
    LeanEventPropertiesObject(
        youFollow = youFollow,
        postCount = postCount,
        interests = interests.map { it.toObject() },
    )

/**
 * placeTier falls back to placeLabel and then to an empty string; for example, a null placeTier
 * with placeLabel set gives placeTier equal to placeLabel. The bias field is stored as biasTier.
 */
fun LeanSourceReference.toObject() =
    LeanSourceReferenceObject(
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

fun LeanMedia.toObject(): LeanMediaObject =
    LeanMediaObject(
        imageUrl = imageUrl,
        videoUrl = videoUrl,
        youtubeUrl = youtubeUrl,
        optInMedia = optInMedia,
        isPlaceholder = isPlaceholder,
        width = width,
        height = height,
    )

fun LeanSource.toObject() =
    LeanSourceObject(
        name = name,
        icon = icon,
        sourceId = sourceId,
        interestId = interestId,
        placeTier = placeTier ?: "",
        biasTier = bias ?: "",
        country = sourceCountry?.code ?: "",
        countryIcon = sourceCountry?.flag ?: "",
        title = title ?: "",
    )

/**
 * A missing enablePush is treated as push enabled (true), not disabled.
 */
fun EventInterest.toObject(): LeanInterestObject {
    return LeanInterestObject(
        id = id,
        name = name,
        type = type,
        icon = icon,
        youFollow = youFollow,
        push = enablePush ?: true,
        showLess = youShowLess,
    )
}

fun LeanCarouselBucket.toObject() =
    LeanCarouselBucketObject(
        label = label,
        labelIcon = labelIcon,
        percent = percent,
        sourceCount = sourceCount,
        sourceRef = sourceRef?.toObject(),
        sourcesIcons = sourcesIcons,
    )

fun LeanCarousel.toObject() =
    LeanCarouselObject(
        type = type,
        buckets = buckets.map { it.toObject() },
    )
