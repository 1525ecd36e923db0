/*
 * Maps ground collection DTOs into a collection object, and maps their stories into the same feed
 * story object that regular stories use. The bias and image helpers fill in constants for fields
 * these DTOs do not carry. toGroundCollectionObject works out youFollow through isFollowing. The
 * with-stories variant passes in the wrapper's index and the headlines of its stories.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.GroundCollectionObject
import com.rennomex.multiplatform.repository.dao.objects.LeanBiasObject
import com.rennomex.multiplatform.repository.dao.objects.LeanMediaObject
import com.rennomex.multiplatform.repository.dao.objects.LeanSourceObject
import com.rennomex.multiplatform.repository.dao.objects.PlaceLocation
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.dto.GroundCollectionBiasChartDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedStoryDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionImageDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionWithStoriesDTO

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * showBias is true whenever a chart exists, even if all its shares are null and so become 0f; with
 * no chart, every value is false or 0f.
 */
fun GroundCollectionBiasChartDTO?.toBiasObject(): LeanBiasObject {
    return LeanBiasObject(
        showBias = this != null,
        left = this?.left?.toFloat() ?: 0f,
        center = this?.center?.toFloat() ?: 0f,
        right = this?.right?.toFloat() ?: 0f,
    )
}

/**
 * The video URL and the YouTube URL are always null and optInMedia is always false. width and
 * height are converted with toInt and stay null when they are missing.
 */
fun GroundCollectionImageDTO.toMediaObject(): LeanMediaObject {
    return LeanMediaObject(
        imageUrl = imageUrl,
        videoUrl = null,
        youtubeUrl = null,
        optInMedia = false,
        isPlaceholder = isPlaceholder,
        width = width?.toInt(),
        height = height?.toInt(),
    )
}

// Uses the state referencing this collection, else the first state, else youFollow.
fun GroundCollectionDTO.isFollowing(): Boolean {
    // The match is made on reference.key equal to the collection id; with an empty list, both
    // lookups give null.
    val followable = this.followableStates.find { it.reference.key == this.id }
        ?: this.followableStates.firstOrNull()
    // If the chosen state or its isFollowing is null, the collection-level youFollow decides.
    return followable?.state?.isFollowing
        ?: this.youFollow
}
/**
 * sourceCount is converted with toInt and defaults to 0. The same value fills both sourceCount and
 * biasSourceCount, and many display fields are fixed to blanks or null.
 */
fun GroundCollectionFeedStoryDTO.toEventObject(index: Int): StoryFeedObject {
    val count = sourceCount?.toInt() ?: 0
    // start is used only when it is a JsonPrimitive; a JSON null, object or array gives "".
    return StoryFeedObject(
        id = id,
        start = (start as? JsonPrimitive)?.contentOrNull ?: "",
        title = headline,
        description = dek ?: "",
        places = location,
        sourceCount = count,
        biasSourceCount = count,
        shareUrl = shareUrl,
        postCount = 0,
        location = PlaceLocation(0.0, 0.0),
        feedCarousel = null,
        latestMedia = image?.toMediaObject(),
        sourcesIcons = emptyList(),
        sampleSource = LeanSourceObject(
            name = "",
            icon = "",
            sourceId = "",
            interestId = trendingInterestId ?: "",
            placeTier = "",
            biasTier = "",
            country = "",
            countryIcon = "",
            title = headline
        ),
        blindspotFor = null,
        blindspot = biasCoverage?.statement,
        interests = emptyList(),
        youFollow = false,
        hidden = false,
        bias = biasChart.toBiasObject(),
        viewed = viewed,
        cardLabel = "",
        relatedInterest = null,
        index = index,
    )
}

/**
 * Both defaults give index 0 and no headlines. A missing cover image gives a null imageUrl, and a
 * null type becomes "collection".
 */
fun GroundCollectionDTO.toGroundCollectionObject(
    index: Int = 0,
    storyHeadlines: List<String> = emptyList(),
): GroundCollectionObject {
    return GroundCollectionObject(
        id = id,
        title = title,
        description = description ?: "",
        imageUrl = coverImage?.imageUrl,
        colors = colors,
        storyHeadlines = storyHeadlines,
        totalStories = totalStories,
        index = index,
        youFollow = isFollowing(),
        feedType = type ?: "collection",
        shareUrl = shareUrl,
    )
}

/**
 * Headlines follow the order of the stories, and the index comes from the wrapper rather than the
 * collection itself.
 */
fun GroundCollectionWithStoriesDTO.toGroundCollectionObject(): GroundCollectionObject {
    return collection.toGroundCollectionObject(
        index = index,
        storyHeadlines = stories.map { it.headline },
    )
}
