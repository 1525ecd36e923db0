/*
 * Gson-mapped candidate entry: name and party may be absent, while interestId and icon are
 * declared non-null.
 */
package vc.ucic.data.dto

import com.google.gson.annotations.SerializedName

data class CandidateData(
    @SerializedName("name") val name: String?,
    @SerializedName("party") val party: String?,
    @SerializedName("interestId") val interestId: String,
    @SerializedName("icon") val icon: String
)
