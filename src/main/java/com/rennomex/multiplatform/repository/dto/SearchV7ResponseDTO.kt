/*
 * Wraps the search payload in a required top-level data field.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SearchV7ResponseDTO(
    val data: SearchV7DataDTO,
)
