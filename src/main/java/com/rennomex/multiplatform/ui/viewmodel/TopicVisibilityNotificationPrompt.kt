/*
 * A value type that bundles a followable reference, its topic name and the opensSettings flag.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO

data class TopicVisibilityNotificationPrompt(
    val reference: FollowableEntityReferenceDTO,
    val topicName: String,
    val opensSettings: Boolean,
)
