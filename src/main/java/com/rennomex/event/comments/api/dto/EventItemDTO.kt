/*
 * Gson model for one event feed entry, whose type says which of the post, extMedia or postMedia
 * payloads carries the content.
 */
package com.rennomex.event.comments.api.dto

import com.google.gson.annotations.SerializedName
import com.rennomex.multiplatform.repository.map.Place

data class EventItemDTO(
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: EventTypeEntry,
        @SerializedName("date") val date: String,
        @SerializedName("eventId") val eventId: String,
        @SerializedName("place") var places: List<Place>?,
        @SerializedName("creator") var creator: Creator?,
        @SerializedName("post") var post: Post?,
        @SerializedName("extMedia") var extMedia: ExtMedia?,
        @SerializedName("postMedia") var postMedia: PostMedia?
)
