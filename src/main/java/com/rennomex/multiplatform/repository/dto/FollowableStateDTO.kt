package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * DTO for followable state information.
 */
@Serializable
data class FollowableStateDTO(
    val isFollowing: Boolean,
    val isSubscribedToPushNotifications: Boolean,
    val isShowingLess: Boolean = false
)
