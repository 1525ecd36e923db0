/*
 * JSON body for an event id, where manual is false only when a Kotlin constructor call omits it.
 */
package vc.ucic.data.structures.body

import com.google.gson.annotations.SerializedName

data class SimilarEventFeedBody(
    @SerializedName("eventId") val eventId: String,
    @SerializedName("manual") val manual: Boolean = false
)
