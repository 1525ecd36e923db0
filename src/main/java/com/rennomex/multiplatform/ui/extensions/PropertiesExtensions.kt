/*
 * Merges stored story properties with story content. Id, title, share URL, image and source count
 * come from the content, while follow state, post count and interests come from the stored object.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import kotlinx.collections.immutable.toImmutableList

/**
 * A missing media URL becomes an empty string, and each interest is converted with toInterest.
 */
fun StoryPropertiesObject.toStoryProperties(storyContent: StoryContent): StoryProperties =
    StoryProperties(
        id = storyContent.id,
        title = storyContent.title,
        shareUrl = storyContent.shareUrl,
        mediaUrl = storyContent.mediaUrl?.imageUrl ?: "",
        youFollow = youFollow,
        postCount = postCount,
        biasSourceCount = storyContent.biasSourceCount,
        interests = interests.map { it.toInterest() }.toImmutableList(),
    )
