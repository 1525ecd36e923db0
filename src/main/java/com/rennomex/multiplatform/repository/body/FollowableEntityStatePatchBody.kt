/*
 * Serializable patch payload with no defaults, so each patch must supply the relationship and both
 * flags.
 */
package com.rennomex.multiplatform.repository.body

import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import kotlinx.serialization.Serializable

@Serializable
internal data class FollowableEntityStatePatchBody(
    val relationship: FollowableRelationship,
    val isShowingLess: Boolean,
    val isSubscribedToPushNotifications: Boolean,
)
