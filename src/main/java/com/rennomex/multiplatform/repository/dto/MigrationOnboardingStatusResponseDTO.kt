/*
 * Deserializes a response whose onboarding status payload sits under a data key.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class MigrationOnboardingStatusResponseDTO(
    val data: MigrationOnboardingStatusDataDTO,
)
