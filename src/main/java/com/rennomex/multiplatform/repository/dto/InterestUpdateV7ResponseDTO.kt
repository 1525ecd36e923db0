/*
 * Serializable response envelope; with the inner wrapper, the interest sits under a data key
 * twice.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class InterestUpdateV7ResponseDTO(
    val data: InterestUpdateV7DTO
)
