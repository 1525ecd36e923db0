/*
 * Request body that Gson serializes as a JSON object with one "code" string.
 */
package vc.ucic.data.endpoints.body

import com.google.gson.annotations.SerializedName

data class RedeemLegacyBody(
    @SerializedName("code")
    val code:String
)
