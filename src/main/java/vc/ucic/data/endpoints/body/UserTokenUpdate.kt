/*
 * Request body that carries a push token and an optional installation id.
 */
package vc.ucic.data.endpoints.body

import com.google.gson.annotations.SerializedName

data class UserTokenUpdate(
    @SerializedName("PushId")
    val token: String,
    @SerializedName("installationId")
    var installationId: String? = null,
)
