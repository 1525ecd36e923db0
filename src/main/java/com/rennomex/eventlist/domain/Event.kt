/*
 * Holds one event's data for display: text, date strings, media URLs, author, interests, sources,
 * place coordinates, bias labelling and carousel buckets, with defaults for type, category,
 * carousels and the blindspot strings.
 */
package com.rennomex.eventlist.domain

import com.rennomex.eventlist.domain.bucket.BiasBucket
import com.rennomex.eventlist.domain.bucket.LocationBucket
import com.rennomex.multiplatform.repository.dao.objects.PlaceLocation
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.source.Source

/**
 * Only youFollowEvent and isMediaBlurred are var, so they can be changed on an existing instance;
 * because a data class derives equals, hashCode and copy from every constructor property, changing
 * them also changes equality and the hash.
 */
data class Event(
    val id: String,
    val type: EventType = EventType.DEFAULT,
    val title: String,
    val description: String,
    val location: String,
    val date: String,
    val rawdate: String,
    val authorId: String?,
    val postCount: Int,
    var youFollowEvent: Boolean,
    val atEvent: Boolean,
    val url: String,
    val thumbUrl: String?,
    val microUrl: String?,
    val fullUrl: String?,
    val isVideo: Boolean,
    val isSmall: Boolean,
    var isMediaBlurred: Boolean,
    val interests: List<Interest>,
    val sources: List<Source>,
    val authorName: String?,
    val authorAvatar: String?,
    val placeLocationCoordinates: PlaceLocation?,
    val category: String = "",
    val breakingNews: Boolean,
    val biasLabel: String,
    val hasBiasInfo: Boolean,
    val shareUrl: String,
    val analysisEnabled: Boolean,
    val carouselLocation: List<LocationBucket> = emptyList(),
    val carouselBias: List<BiasBucket> = emptyList(),
    val blindspotSide: String = "",
    val blindspotText: String = "",
    val blindspotType: String = "",
    val blindspotProfile: String = "",
    val blindspotSummary: String = "",
)
