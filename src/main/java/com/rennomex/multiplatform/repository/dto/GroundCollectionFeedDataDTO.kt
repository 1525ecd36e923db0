package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Feed items, used with
 * [com.rennomex.multiplatform.repository.dto.GroundCollectionFeedResponseDTO]
 */
@Serializable
data class GroundCollectionFeedDataDTO<T>(
  @JsonNames("stories")
  val items: List<T>
)
