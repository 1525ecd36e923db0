/*
 * Gson body for creating a comment; itemType and itemId are nullable, while text and eventId are
 * required.
 */
package com.rennomex.event.comments.api.body

import com.google.gson.annotations.SerializedName

data class EventCommentBody(
    @SerializedName("text")
    val comment: String,
    @SerializedName("itemType")
    val type: String?,
    @SerializedName("eventId")
    val eventId: String,
    @SerializedName("itemId")
    val itemId: String?
)
