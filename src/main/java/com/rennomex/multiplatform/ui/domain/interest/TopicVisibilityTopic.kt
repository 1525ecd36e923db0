/*
 * Pairs a followable topic's reference and name with its current visibility and its starting
 * visibility, which defaults to the current one.
 */
package com.rennomex.multiplatform.ui.domain.interest

import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO

data class TopicVisibilityTopic(
    val reference: FollowableEntityReferenceDTO,
    val name: String,
    val visibility: TopicVisibility,
    val initialVisibility: TopicVisibility = visibility,
    val isSubscribedToPushNotifications: Boolean = false,
)
