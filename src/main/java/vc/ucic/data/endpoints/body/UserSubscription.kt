/*
 * Request body that Gson serializes as a JSON object with one "userId" string.
 */
package vc.ucic.data.endpoints.body

import com.google.gson.annotations.SerializedName

data class UserSubscription(
    @SerializedName("userId")
    val userId : String
)
