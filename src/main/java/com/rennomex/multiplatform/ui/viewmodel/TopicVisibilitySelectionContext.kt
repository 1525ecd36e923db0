package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.storylist.Story

/**
 * Feed position of the content a topic-visibility selection originates from, or null when it
 * carries none (negative story indexes count as none).
 */
internal fun Any?.topicVisibilityPosition(): Int? = when (this) {
    is StoryCardV1 -> menuPosition
    is Story -> index.takeIf { position -> position >= 0 }
    is FeedStoryMenuDialogState.StoryMenuV1 -> story.menuPosition
    is FeedStoryMenuDialogState.StoryMenu -> story.index.takeIf { position -> position >= 0 }
    is StoryScreenV1DialogState.Feed -> state.topicVisibilityPosition()
    else -> null
}
