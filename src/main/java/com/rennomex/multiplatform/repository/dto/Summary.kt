/*
 * Models a summary payload for kotlinx.serialization, carrying lock status and optional
 * bullet-point text.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isLocked has no default, so decoding fails when its key is absent.
 */
@Serializable
data class Summary(
    @SerialName("summaryId")
    val id: String? = null,
    val isLocked: Boolean,
    val lockedText: String? = null,
    val lockedToTier: String? = null,
    @SerialName("bulletPoints")
    val gaiSummary: List<String>? = null,
)
