/*
 * Gson-read record of one plan held by a user, with renewal, trial and active flags and an
 * optional store product and management link.
 */
package vc.ucic.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Dates stay unparsed strings; the JSON keys currentlyActive and endOrRenewDate fill isActive and
 * endOfRenew.
 */
data class UserPlanDTO(
    // User-plan id
    @SerializedName("id") val id: String,
    // Plan id (not user-plan = id)
    @SerializedName("planId") val planId: String,

    @SerializedName("name") val name: String,
    @SerializedName("source") val source: String,
    @SerializedName("storeId") val storeId: String,
    @SerializedName("canRenew") val canRenew: Boolean,
    @SerializedName("willRenew") val willRenew: Boolean,
    @SerializedName("isTrial") val isTrial: Boolean,
    @SerializedName("currentlyActive") val isActive: Boolean,
    @SerializedName("startDate") val startDate: String,
    @SerializedName("endOrRenewDate") val endOfRenew: String?,
    @SerializedName("productId") val productId: String?,
    @SerializedName("managementUrl") val managementUrl: String?
)
