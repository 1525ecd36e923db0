/*
 * Converts feed story DTOs from the multiplatform repository into the app's Lean objects, nested
 * top-down: toEventObject calls the carousel, media, source and bias-bar mappers, the carousel
 * mapper maps each bucket, and each bucket maps its source reference. Nullable text fields mostly
 * become empty strings and missing numbers become zero, so the built objects hold defaults instead
 * of nulls for those fields.
 */
package com.rennomex.event.repository.api.dto

import com.rennomex.multiplatform.repository.dto.BiasBarData
import com.rennomex.multiplatform.repository.dto.CarouselStoryBucket
import com.rennomex.multiplatform.repository.dto.FeedStoryDTO
import com.rennomex.multiplatform.repository.dto.StoryCarousel
import com.rennomex.multiplatform.repository.dto.StorySource
import com.rennomex.multiplatform.repository.dto.StorySourceReference
import com.rennomex.multiplatform.ui.domain.PlaceLocation
import com.rennomex.repository.objects.LeanBiasObject
import com.rennomex.repository.objects.LeanCarouselBucketObject
import com.rennomex.repository.objects.LeanCarouselObject
import com.rennomex.repository.objects.LeanEventObject
import com.rennomex.repository.objects.LeanMediaObject
import com.rennomex.repository.objects.LeanSourceObject
import com.rennomex.repository.objects.LeanSourceReferenceObject

/**
 * True only when hiding is requested and viewed is exactly true, so a null viewed keeps the story
 * visible; for example, hideReadStories=true with viewed=null gives false.
 */
fun FeedStoryDTO.shouldHide(hideReadStories: Boolean): Boolean =
        hideReadStories && viewed != null && viewed != false

/**
 * Arguments are positional, so their order must match the LeanEventObject constructor. A missing
 * location becomes (0.0, 0.0) and null sourcesIcons becomes an empty list. The fixed emptyList()
 * and false slots are not filled from the DTO.
 */
fun FeedStoryDTO.toEventObject() =
        LeanEventObject(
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
                sourcesIcons ?: emptyList(),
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

fun com.rennomex.multiplatform.repository.dto.LeanMedia.toObject() =
        LeanMediaObject(
                imageUrl,
                videoUrl,
                youtubeUrl,
                optInMedia,
                isPlaceholder,
                width,
                height
        )

/**
 * Declared on the nullable type so a missing bias bar still yields an object, with show false and
 * all three shares at 0f.
 */
fun BiasBarData?.toObject() = LeanBiasObject(
        this?.show ?: false,
        this?.left?.toFloat() ?: 0f,
        this?.center?.toFloat() ?: 0f,
        this?.right?.toFloat() ?: 0f
)

fun StoryCarousel.toObject() =
        LeanCarouselObject(
                type,
                buckets.map { it.toObject() }
        )

fun CarouselStoryBucket.toObject() =
        LeanCarouselBucketObject(
                label,
                labelIcon,
                percent,
                sourceCount,
                sourceRef?.toObject(),
                sourcesIcons
        )

/**
 * placeTier falls back to placeLabel and then to an empty string; placeTier null with placeLabel
 * "City" gives "City" for both fields.
 */
fun StorySourceReference.toObject() =
        LeanSourceReferenceObject(
                sourceId,
                interestId,
                refId,
                title,
                description ?: "",
                date,
                sourceName,
                sourceIcon,
                placeLabel ?: "",
                placeTier ?: placeLabel ?: "",
                bias ?: "",
                sourceCountry?.code ?: "",
                sourceCountry?.flag ?: ""
        )

fun StorySource.toObject() =
        LeanSourceObject(
                name,
                icon,
                sourceId,
                interestId,
                placeTier ?: "",
                bias ?: "",
                sourceCountry?.code ?: "",
                sourceCountry?.flag ?: "",
                title ?: ""
        )
