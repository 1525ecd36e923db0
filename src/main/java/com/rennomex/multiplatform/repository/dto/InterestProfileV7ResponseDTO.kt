/*
 * Wraps an interest's v7 profile in the response's data field.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class InterestProfileV7ResponseDTO(
    val data: InterestProfileV7DTO,
)
