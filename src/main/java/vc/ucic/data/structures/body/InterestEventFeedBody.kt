/*
 * JSON body carrying an interest id and a manual flag, neither with a default.
 */
package vc.ucic.data.structures.body

import com.google.gson.annotations.SerializedName

data class InterestEventFeedBody(
    @SerializedName("interestId") val interestId: String,
    @SerializedName("manual") val manual: Boolean
)
