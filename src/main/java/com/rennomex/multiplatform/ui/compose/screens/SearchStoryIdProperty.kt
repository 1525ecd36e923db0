package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.search.SearchV1Story

/**
 * Takes the story id as its key.
 */
object SearchStoryIdProperty: (SearchV1Story) -> String { override fun invoke(story: SearchV1Story) = story.id }
