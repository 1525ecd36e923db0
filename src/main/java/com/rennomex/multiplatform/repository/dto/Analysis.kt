/*
 * Serializable analysis record holding lock state, optional locked text and tier, and bullet-point
 * strings.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isLocked has no default, so input must supply it; the JSON keys analysisId and bulletPoints fill
 * id and gaiAnalysis.
 */
@Serializable
data class Analysis(
    @SerialName("analysisId")
    val id: String? = null,
    val isLocked: Boolean,
    val lockedText: String? = null,
    val lockedToTier: String? = null,
    @SerialName("bulletPoints")
    val gaiAnalysis: List<String>? = null
)
