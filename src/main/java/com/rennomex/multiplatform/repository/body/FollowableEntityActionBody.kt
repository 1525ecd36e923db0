/*
 * Serializable payload for a followable-entity action; relationship defaults to null, so callers
 * may omit it.
 */
package com.rennomex.multiplatform.repository.body

import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import kotlinx.serialization.Serializable

@Serializable
internal data class FollowableEntityActionBody(
    val relationship: FollowableRelationship? = null,
)
