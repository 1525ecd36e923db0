/*
 * Wraps a single error object under the serialized key named error.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FollowableErrorResponseDTO(
  val error: FollowableErrorDTO,
)
