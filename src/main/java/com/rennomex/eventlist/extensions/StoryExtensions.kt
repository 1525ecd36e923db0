/*
 * Maps story and interactor property objects into EventProperties, and maps a story into a
 * SimpleEvent. The interactor variant first builds a StoryPropertiesObject, copying each interest
 * field by field, so both property paths end in the same conversion.
 */
package com.rennomex.eventlist.extensions

import com.rennomex.eventlist.domain.lean.properties.EventProperties
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.multiplatform.repository.dao.objects.LeanInterestObject
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.repository.objects.LeanEventPropertiesObject
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.toInterest

fun StoryPropertiesObject.toEventProperties(): EventProperties {
    return EventProperties(
        youFollow,
        interests.map { it.toInterest() }
    )
}

/**
 * The interactor's properties object holds the same fields as [StoryPropertiesObject].
 */
fun LeanEventPropertiesObject.toEventProperties(): EventProperties {
    // postCount is passed along here, but toEventProperties reads only youFollow and interests.
    return StoryPropertiesObject(
        youFollow,
        postCount,
        interests.map { LeanInterestObject(it.id, it.name, it.type, it.icon, it.youFollow, it.push, it.showLess) }
    ).toEventProperties()
}

/**
 * A negative index becomes a null position, so an index of -1 gives null while 0 is kept; a null
 * image object gives a null imageUrl.
 */
fun Story.toSimpleEvent(): SimpleEvent {
    return SimpleEvent(
        id = id,
        title = title,
        postCount = postCount,
        imageUrl = imageUrl?.imageUrl,
        shareUrl = shareUrl,
        biasSourceCount = biasSourceCount,
        position = index.takeIf { it >= 0 }
    )
}
