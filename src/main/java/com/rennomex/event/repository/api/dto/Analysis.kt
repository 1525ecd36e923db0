/*
 * Gson-mapped analysis with a lock flag, optional lock text and tier, and bullet points exposed as
 * gaiAnalysis.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class Analysis(
    @SerializedName("isLocked") val isLocked: Boolean,
    @SerializedName("lockedText") val lockedText: String?,
    @SerializedName("lockedToTier") val lockedToTier: String?,
    @SerializedName("bulletPoints") val gaiAnalysis: List<String>?
)
