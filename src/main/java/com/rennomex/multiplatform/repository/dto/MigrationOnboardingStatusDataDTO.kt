/*
 * Serializable payload holding one MigrationOnboardingStatus, which decodes to null when the JSON
 * value is null.
 */
package com.rennomex.multiplatform.repository.dto

import com.rennomex.multiplatform.repository.type.MigrationOnboardingStatus
import kotlinx.serialization.Serializable

@Serializable
data class MigrationOnboardingStatusDataDTO(
  val status: MigrationOnboardingStatus?,
)
