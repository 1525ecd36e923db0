package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * 스토리 커버리지 오류 응답 body. `error` 안에 오류 내용이 담긴다.
 */
@Serializable
data class StoryCoverageErrorResponseDTO(
    val error: StoryCoverageErrorDTO,
)
