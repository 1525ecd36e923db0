/*
 * Serializable envelope holding an items list of FollowableEntityDTO values in decoded order.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FollowableRankedEntitiesDataDTO(
  val items: List<FollowableEntityDTO>,
)
