package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/** DTO for a single followable entity response. */
@Serializable data class FollowableEntityResponseDTO(val data: FollowableEntityDTO)
