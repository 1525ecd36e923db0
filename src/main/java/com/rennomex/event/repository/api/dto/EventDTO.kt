/*
 * Holds one event as Gson reads and writes it, with each property bound to a JSON key by its
 * annotation. Several properties differ from their keys: categoryId reads "category2Id", authorId
 * reads "UI", places reads "place", and showAnalysis reads "newsRoomCoverageAnalysis". The
 * extension below turns the raw type string of a SourcePlaceInfo into a PlaceType through
 * PlaceType.fromString.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName
import com.rennomex.multiplatform.repository.dto.UserPlaceDTO
import com.rennomex.multiplatform.repository.map.PlaceType

/**
 * Counts default to 0 and flags to false only when the constructor runs. Several parameters have
 * no default, so Kotlin generates no no-argument constructor. Renaming a property leaves its JSON
 * key unchanged, because the annotation fixes the key.
 */
data class EventDTO(
    @SerializedName("id")
    var id: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("start")
    var start: String,
    @SerializedName("category2Id")
    var categoryId: String? = null,
    @SerializedName("UI")
    var authorId: String? = null,
    @SerializedName("views")
    var views: Int = 0,
    @SerializedName("followerCount")
    var followerCount: Int = 0,
    @SerializedName("participantCount")
    var participantCount: Int = 0,
    @SerializedName("usersAtEvent")
    var usersAtEvent: Int = 0,
    @SerializedName("mediaCount")
    var mediaCount: Int = 0,
    @SerializedName("postCount")
    var postCount: Int = 0,
    @SerializedName("youFollowEvent")
    var youFollowEvent: Boolean = false,
    @SerializedName("latestMedia")
    var latestMedia: Thumb? = null,
    @SerializedName("sources")
    var sources: List<EventSource>,
    @SerializedName("sourceUser")
    var sourceUser: EventSourceUser? = null,
    @SerializedName("place")
    var places: List<UserPlaceDTO>,
    @SerializedName("interests")
    var interests: List<EventInterest>,
    @SerializedName("isSmall")
    var isSmall: Boolean = false,
    @SerializedName("location")
    var location: EventLocation?,
    @SerializedName("showCoverageBias")
    val showCoverageBias: Boolean?,
    @SerializedName("shareUrl")
    var shareUrl: String? = null,
    @SerializedName("newsRoomCoverageAnalysis")
    val showAnalysis: Boolean?,
    @SerializedName("feedCarousel")
    val feedCarousel: FeedCarousel?,
    @SerializedName("blindspotData")
    val blindspotData: BlindspotData?,
    @SerializedName("cardLabel")
    val cardLabel: String?
)

// Maps the raw place type string of the source place to a PlaceType.
fun SourcePlaceInfo.getType(): PlaceType = PlaceType.fromString(type)
