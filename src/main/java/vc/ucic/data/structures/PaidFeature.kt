/*
 * Gson-mapped paid feature record with an id, a name, an enabled flag and an integer limit.
 */
package vc.ucic.data.structures

import com.google.gson.annotations.SerializedName

data class PaidFeature(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("limit") val limit: Int
)
