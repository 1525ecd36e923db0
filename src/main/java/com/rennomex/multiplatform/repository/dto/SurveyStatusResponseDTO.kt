/*
 * Serializable wrapper whose single data field holds the survey status payload.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SurveyStatusResponseDTO(
    val data: SurveyStatusDataDTO,
)
