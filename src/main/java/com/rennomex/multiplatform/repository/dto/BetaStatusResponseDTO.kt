package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * 베타 상태 관련 DTO
 */
@Serializable
data class BetaStatusResponseDTO(
    val data: BetaStatusDataDTO
)
