/*
 * Adapts a StoryClickParameters callback into a StoryCardV1 callback by converting each story
 * through localNewsClickParams before calling onClick.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters

private class StoryClickParamsMapper(
    private val onClick: (StoryClickParameters) -> Unit,
) : (StoryCardV1) -> Unit {
    override fun invoke(story: StoryCardV1) = onClick(localNewsClickParams(story))
}
