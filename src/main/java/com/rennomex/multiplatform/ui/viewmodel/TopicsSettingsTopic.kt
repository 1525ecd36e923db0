/*
 * One topic row keyed by id. The defaults assume a selected, followed topic that is not shown less
 * and has no push subscription.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO

data class TopicsSettingsTopic(
    val id: String,
    val name: String,
    val isSelected: Boolean = true,
    val isFollowing: Boolean = true,
    val isShowingLess: Boolean = false,
    val isSubscribedToPushNotifications: Boolean = false,
    val reference: FollowableEntityReferenceDTO,
)
