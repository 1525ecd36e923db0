/*
 * Maps story properties to a SimpleEvent by passing six fields positionally in the constructor's
 * order.
 */
package com.rennomex.event.extensions

import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.multiplatform.ui.domain.story.StoryProperties

fun StoryProperties.toSimpleEvent(): SimpleEvent{
  return SimpleEvent(id,title,postCount,mediaUrl,shareUrl,biasSourceCount)
}
