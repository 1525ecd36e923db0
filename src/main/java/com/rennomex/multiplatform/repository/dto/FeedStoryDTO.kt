/*
 * Holds one feed story decoded by kotlinx.serialization; id, start, title, description and
 * sampleSource have no defaults, so input lacking them fails to decode.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unannotated properties are matched by their own names, so renaming one changes the expected key;
 * annotated ones such as places keep reading placeLabel.
 */
@Serializable
class FeedStoryDTO(
    var id: String,
    var start: String,
    var title: String,
    var description: String,
    @SerialName("placeLabel")
    var places: String? = null,
    var sourceCount: Int = 0,
    var biasSourceCount: Int = 0,
    var shareUrl: String? = null,
    var postCount: Int = 0,
    @SerialName("simpleBlindspotFor")
    var blindspotFor: String? = null,
    var blindspot: String? = null,
    val hidden: Boolean? = null,
    var location: EventLocation? = null,
    @SerialName("sampleSourceIcons")
    val sourcesIcons: List<String>? = null,
    val sampleSource: StorySource,
    @SerialName("media")
    var latestMedia: LeanMedia? = null,
    val feedCarousel: StoryCarousel? = null,
    val biasBarData: BiasBarData? = null,
    val viewed: Boolean? = null,
    val cardLabel: String = "",
    val suggestedRelatedInterest: RelatedInterest? = null
)
