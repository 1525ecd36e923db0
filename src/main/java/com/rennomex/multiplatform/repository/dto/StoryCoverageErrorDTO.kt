package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * 스토리 커버리지 오류 body. `details`는 선택 필드로, 통째로 JsonObject로 받는다.
 */
@Serializable
data class StoryCoverageErrorDTO(
    val code: String,
    val message: String,
    val details: JsonObject? = null,
)
