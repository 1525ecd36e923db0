/*
 * Serializable envelope whose data field holds a list of feed items of element type T.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class GroundCollectionFeedResponseDTO<T>(
  val data: GroundCollectionFeedDataDTO<T>
)
