package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Reference to a followable entity.
 */
@Serializable
data class FollowableEntityReferenceDTO(
  val entityType: FollowableEntityType,
  val entityId: String,
  val relationship: FollowableRelationship
)
