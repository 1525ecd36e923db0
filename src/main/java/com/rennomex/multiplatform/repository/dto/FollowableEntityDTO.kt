/*
 * Serializable data-transfer record for a followable entity: a required reference and state, plus
 * optional display text and four compass bounds.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Only reference and state lack defaults, so decoded input can omit any other field and it becomes
 * null.
 */
@Serializable
data class FollowableEntityDTO(
  val reference: FollowableEntityReferenceDTO,
  val state: FollowableStateDTO,
  val name: String? = null,
  val icon: String? = null,
  val uri: String? = null,
  val boundsNorth: Double? = null,
  val boundsSouth: Double? = null,
  val boundsEast: Double? = null,
  val boundsWest: Double? = null,
  val legacyId: String? = null,
)
