/*
 * Converts story-properties DTOs and their interest entries into repository objects, mapping each
 * interest in the order it arrives and replacing missing push settings with a default.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.LeanInterestObject
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.repository.dto.StoryInterest
import com.rennomex.multiplatform.repository.dto.StoryPropertiesDTO

internal fun StoryPropertiesDTO.toStoryPropertiesObject(): StoryPropertiesObject {
    return StoryPropertiesObject(
        youFollow = this.youFollow,
        postCount = this.postCount,
        interests = this.interests.map { it.toStoryInterestObject() }
    )
}

/**
 * A null enablePush becomes true, so push is treated as enabled unless it is explicitly false.
 */
fun StoryInterest.toStoryInterestObject(): LeanInterestObject {
    return LeanInterestObject(
        id = this.id,
        name = this.name,
        type = this.type,
        icon = this.icon,
        youFollow = this.youFollow,
        push = this.enablePush ?: true,
        showLess = this.youShowLess
    )
}
