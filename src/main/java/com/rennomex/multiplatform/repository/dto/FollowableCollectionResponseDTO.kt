/*
 * Wraps a followable collection in the response's data field.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FollowableCollectionResponseDTO(
    val data: FollowableCollectionDTO,
)
