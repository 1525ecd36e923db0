/*
 * Wraps the ranked followable entities payload under one required serialized data field.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FollowableRankedEntitiesResponseDTO(
    val data: FollowableRankedEntitiesDataDTO
)
