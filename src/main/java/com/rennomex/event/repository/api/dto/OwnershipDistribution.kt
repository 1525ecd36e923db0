/*
 * Gson-mapped lock state for ownership data; lockedText, lockedToTier and the owner category list
 * are nullable, so they may be absent.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class OwnershipDistribution(
    @SerializedName("isLocked")
    val isLocked: Boolean,
    @SerializedName("lockedText")
    val lockedText: String?,
    @SerializedName("lockedToTier")
    val lockedToTier: String?,
    @SerializedName("ownerCategoryData")
    val ownerCategoryData: List<OwnerCategoryData>?,
)
