/*
 * JSON body with a single nullable string under the key "action".
 */
package vc.ucic.data.structures.body

import com.google.gson.annotations.SerializedName

data class NotificationFeedbackBody(
    @SerializedName("action")
    val action: String?
)
