/*
 * Converts a feed story DTO and the DTOs nested in it into object types, and replaces missing
 * values with empty strings, zeros, false or empty lists along the way. toEventObject is the entry
 * point. It hands each nested part to the matching toObject overload: the carousel goes to its
 * buckets and from there to their source references, and the media, bias bar, related interest and
 * sample source each have their own overload. Every function is a pure mapping with no shared
 * state, so they can be called in any order.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.LeanBiasObject
import com.rennomex.multiplatform.repository.dao.objects.LeanCarouselBucketObject
import com.rennomex.multiplatform.repository.dao.objects.LeanCarouselObject
import com.rennomex.multiplatform.repository.dao.objects.LeanMediaObject
import com.rennomex.multiplatform.repository.dao.objects.LeanSourceObject
import com.rennomex.multiplatform.repository.dao.objects.LeanSourceReferenceObject
import com.rennomex.multiplatform.repository.dao.objects.PlaceLocation
import com.rennomex.multiplatform.repository.dao.objects.RelatedInterestObject
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.dto.BiasBarData
import com.rennomex.multiplatform.repository.dto.CarouselStoryBucket
import com.rennomex.multiplatform.repository.dto.FeedStoryDTO
import com.rennomex.multiplatform.repository.dto.LeanMedia
import com.rennomex.multiplatform.repository.dto.RelatedInterest
import com.rennomex.multiplatform.repository.dto.StoryCarousel
import com.rennomex.multiplatform.repository.dto.StorySource
import com.rennomex.multiplatform.repository.dto.StorySourceReference

/**
 * Returns true only when hiding is requested and viewed is exactly true; a null viewed counts as
 * unread, so that story stays visible.
 */
fun FeedStoryDTO.shouldHide(hideReadStories: Boolean): Boolean {
    return hideReadStories && viewed == true
}

/**
 * interests and youFollow are always set to an empty list and false here, whatever the DTO holds.
 * A null location becomes PlaceLocation(0.0, 0.0), and a null latitude or longitude alone becomes
 * 0.0. The index is passed through unchanged.
 */
fun FeedStoryDTO.toEventObject(index: Int): StoryFeedObject {
    return StoryFeedObject(
        id = id,
        start = start,
        title = title,
        description = description,
        places = places,
        sourceCount = sourceCount,
        biasSourceCount = biasSourceCount,
        shareUrl = shareUrl,
        postCount = postCount,
        location = PlaceLocation(location?.latitude ?: 0.0, location?.longitude ?: 0.0),
        feedCarousel = feedCarousel?.toObject(),
        latestMedia = latestMedia?.toObject(),
        sourcesIcons = sourcesIcons ?: listOf(),
        sampleSource = sampleSource.toObject(),
        blindspotFor = blindspotFor,
        blindspot = blindspot,
        interests = listOf(),
        youFollow = false,
        hidden = hidden,
        bias = biasBarData.toObject(),
        viewed = viewed,
        cardLabel = cardLabel,
        relatedInterest = suggestedRelatedInterest?.toObject(),
        index = index
    )
}

/**
 * placeTier tries placeTier first, then placeLabel, then the empty string; e.g. placeTier null
 * with placeLabel "A" gives placeTier "A" and placeLabel "A". A null description, bias, country
 * code or flag becomes the empty string.
 */
fun StorySourceReference.toObject(): LeanSourceReferenceObject{
    return LeanSourceReferenceObject(
        sourceId = this.sourceId,
        interestId =  this.interestId,
        refId = this.refId,
        title = this.title,
        description = this.description ?: "",
        date =  this.date,
        sourceName = this.sourceName,
        sourceIcon = this.sourceIcon,
        placeLabel = this.placeLabel ?: "",
        placeTier = this.placeTier ?: this.placeLabel ?: "",
        biasTier = this.bias ?: "",
        country =  this.sourceCountry?.code ?: "",
        countryIcon = this.sourceCountry?.flag ?: ""
    )
}

/**
 * Copies every field as it is, with no defaults, so nulls are carried over.
 */
fun LeanMedia.toObject(): LeanMediaObject {
    return LeanMediaObject(
        imageUrl = this.imageUrl,
        videoUrl = this.videoUrl,
        youtubeUrl = this.youtubeUrl,
        optInMedia = this.optInMedia,
        isPlaceholder = this.isPlaceholder,
        width = this.width,
        height = this.height
    )
}

/**
 * Defined on a nullable receiver, so a story with no bias bar still gets an object: showBias false
 * and all three shares 0f.
 */
fun BiasBarData?.toObject(): LeanBiasObject {
    return LeanBiasObject(
        showBias = this?.show ?: false,
        left = this?.left?.toFloat() ?: 0f,
        center = this?.center?.toFloat() ?: 0f,
        right = this?.right?.toFloat() ?: 0f
    )
}

/**
 * Maps the buckets in their original order, one at a time, through CarouselStoryBucket.toObject.
 */
fun StoryCarousel.toObject(): LeanCarouselObject{
   return LeanCarouselObject(
        type = this.type,
        buckets = this.buckets.map { it.toObject() }
    )
}

/**
 * A null sourceRef stays null, and a present one goes through StorySourceReference.toObject.
 */
fun CarouselStoryBucket.toObject(): LeanCarouselBucketObject {
    return LeanCarouselBucketObject(
        label = label,
        labelIcon = labelIcon,
        percent = percent,
        sourceCount = sourceCount,
        sourceRef = sourceRef?.toObject(),
        sourcesIcons = sourcesIcons,
    )
}

fun RelatedInterest.toObject(): RelatedInterestObject{
    return RelatedInterestObject(
        id = this.id,
        name = this.name,
        type = this.type
    )
}

/**
 * A null placeTier, bias, country code, flag or title becomes the empty string, while name, icon
 * and the ids are copied as they are.
 */
fun StorySource.toObject(): LeanSourceObject {
    return LeanSourceObject(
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
}
