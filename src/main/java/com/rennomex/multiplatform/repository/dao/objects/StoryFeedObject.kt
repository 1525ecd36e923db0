/*
 * Holds the data for one story's feed card, with nested lean objects for media, source, bias and
 * interests. Being a data class, its equality, hashCode and copy use every constructor property.
 */
package com.rennomex.multiplatform.repository.dao.objects

/**
 * The three counts default to 0 and index defaults to -1. Ids, text and counts are var and can be
 * reassigned; sampleSource, bias and the lists are val.
 */
data class StoryFeedObject(
    var id: String,
    var start: String,
    var title: String,
    var description: String,
    var places: String?,
    var sourceCount: Int = 0,
    var biasSourceCount: Int = 0,
    var shareUrl: String? = null,
    var postCount: Int = 0,
    var location: PlaceLocation?,
    val feedCarousel: LeanCarouselObject?,
    var latestMedia: LeanMediaObject? = null,
    val sourcesIcons: List<String>,
    val sampleSource: LeanSourceObject,
    var blindspotFor: String? = null,
    var blindspot: String? = null,
    val interests: List<LeanInterestObject>?,
    val youFollow: Boolean?,
    val hidden: Boolean?,
    val bias: LeanBiasObject,
    val viewed: Boolean?,
    val cardLabel: String,
    val relatedInterest: RelatedInterestObject?,
    val index: Int = -1,
)
