/*
 * Gson-read response pairing the user's registration date string with their plans.
 */
package vc.ucic.data.dto

import com.google.gson.annotations.SerializedName

data class UserPlansDTO(
    @SerializedName("registeredDate") val registeredDate: String,
    @SerializedName("plans") val plans: List<UserPlanDTO>
)
