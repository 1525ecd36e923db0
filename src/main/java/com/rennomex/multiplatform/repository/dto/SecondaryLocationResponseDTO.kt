/*
 * Serializable wrapper whose required data field holds a SecondaryLocationDataDTO, so decoding
 * fails without a data key.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SecondaryLocationResponseDTO(
    val data: SecondaryLocationDataDTO
)
