/*
 * One decoded page of stories, plus a continuation token that may be null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedV7ForYouDataDTO(
    val items: List<FeedV7StoryDTO>,
    val continuationToken: String?,
)
