package com.rennomex.multiplatform.ui.domain.interest

import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO

/**
 * Context for topic visibility operations.
 */
data class TopicVisibilityContext(
    val storyId: String? = null,
    val source: String,
    val position: Int? = null,
    val entities: List<FollowableEntityReferenceDTO> = emptyList(),
    val searchQuery: String? = null,
)
