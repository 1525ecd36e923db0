/*
 * Serializable top-level wrapper whose single required field, data, holds the payload.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedV7ResponseDTO(
    val data: FeedV7DataDTO,
)
