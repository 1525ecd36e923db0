/*
 * Renders StoryStoriesSectionV1 with the related-stories sample data and four no-op callbacks.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.runtime.Composable

@Composable
fun previewStoriesSection() {
    StoryStoriesSectionV1(
        RelatedStoriesTitle,
        RelatedStoryCards,
        {},
        {},
        {},
        {},
    )
}
