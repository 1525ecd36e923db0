package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * TOP 피드 응답의 최상위 구조
 */
@Serializable
data class FeedV7TopResponseDTO(
    val data: FeedV7TopDataDTO
)
