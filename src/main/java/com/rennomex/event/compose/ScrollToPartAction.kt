/*
 * Click callback object that asks the optional listener to scroll to its story part's position,
 * doing nothing when the listener is null.
 */
package com.rennomex.event.compose

import com.rennomex.eventlist.listener.StoryPartSelectionListener
import com.rennomex.multiplatform.ui.domain.story.StoryPart

internal class ScrollToPartAction(
  private val listener: StoryPartSelectionListener?,
  private val storyPart: StoryPart,
) : () -> Unit {
  override fun invoke() {
    listener?.scrollToStoryPart(storyPart.position)
  }
}
