/*
 * Builds StoryProperties from two inputs. Id, title, links and bias source count come from the
 * Story, and follow state, post count and interests come from the stored properties object. A
 * Story without media gets an empty mediaUrl.
 */
package com.rennomex.event.extensions

import com.rennomex.event.domain.Story
import com.rennomex.event.domain.StoryProperties
import com.rennomex.eventlist.extensions.toInterest
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject

fun StoryPropertiesObject.toStoryProperties(story: Story): StoryProperties {
    return StoryProperties(
        id = story.id,
        title = story.title,
        shareUrl = story.shareUrl,
        mediaUrl = story.mediaUrl?.imageUrl ?: "",
        youFollow = this.youFollow,
        postCount = this.postCount,
        biasSourceCount = story.biasSourceCount,
        interests = this.interests.map { it.toInterest() }
    )
}
