package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.viewmodel.UiStateInterestContent.Content

/**
 * Taps a story card. The emitted parameters carry the content's `section`, the
 * `Home` source, the card's id, an empty URL and the card's headline (empty if absent).
 */
internal class StoryCardClickAction(
    private val action: (StoryClickParameters) -> Unit,
    private val content: Content,
) : (StoryCardV1) -> Unit {
  /**
   * Only the card's id and headline are read, and the section comes from the `content` captured at
   * construction.
   */
  override fun invoke(story: StoryCardV1) = emitStoryClick(story)

  private fun emitStoryClick(story: StoryCardV1) {
    // The source is always "Home" and the URL always empty, and a null headline becomes "", so the
    // action never receives null strings.
    action(StoryClickParameters(content.section, "Home", story.id, "", story.headline ?: ""))
  }
}
