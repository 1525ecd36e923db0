/*
 * Serializable wrapper carrying a single BetaStatus value, required when decoding.
 */
package com.rennomex.multiplatform.repository.dto

import com.rennomex.multiplatform.repository.type.BetaStatus
import kotlinx.serialization.Serializable

@Serializable
data class BetaStatusDataDTO(
  val status: BetaStatus,
)
