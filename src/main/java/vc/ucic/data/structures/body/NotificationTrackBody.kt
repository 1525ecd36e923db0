/*
 * JSON body with nullable messageId, action and groundId strings, each under the key of the same
 * name.
 */
package vc.ucic.data.structures.body

import com.google.gson.annotations.SerializedName

data class NotificationTrackBody(
    @SerializedName("messageId")
    val messageId: String?,
    @SerializedName("action")
    val action: String?,
    @SerializedName("groundId")
    val groundId: String?
)
