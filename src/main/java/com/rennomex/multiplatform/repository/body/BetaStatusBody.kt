/*
 * Serializable payload pairing a BetaStatus with an optional cohort id that defaults to null when
 * absent.
 */
package com.rennomex.multiplatform.repository.body

import com.rennomex.multiplatform.repository.type.BetaStatus
import kotlinx.serialization.Serializable

@Serializable
data class BetaStatusBody(
    val status: BetaStatus,
    val cohortId: String? = null,
)
