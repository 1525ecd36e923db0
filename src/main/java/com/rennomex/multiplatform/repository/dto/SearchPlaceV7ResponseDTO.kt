/*
 * Decodes a place-search response whose whole payload sits under one data key.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SearchPlaceV7ResponseDTO(
    val data: SearchPlaceV7DataDTO
)
