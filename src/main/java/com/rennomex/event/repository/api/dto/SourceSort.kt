/*
 * Gson-mapped sort choice with name, id, a lock flag and an optional tier, matching SourceFilter's
 * lock fields but without options.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class SourceSort(
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("isLocked")
    val isLocked: Boolean,
    @SerializedName("lockedToTier")
    val lockedToTier: String?,
)
