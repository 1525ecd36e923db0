/*
 * Holds one event's summary fields, nesting carousel, media, source, interest and bias objects
 * alongside counts and flags.
 */
package com.rennomex.repository.objects

import com.rennomex.multiplatform.ui.domain.PlaceLocation

/**
 * Counts default to zero and share URL and blindspot fields to null; since most properties are var
 * and feed data-class equality, mutating a stored instance changes its hashCode.
 */
data class LeanEventObject(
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
)
