/*
 * Renders one search-result row per index as a composable extension on LazyItemScope. It reads the
 * story from the stories list and draws it with SearchStoryV1Composable using the shared image
 * loader.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import com.rennomex.multiplatform.ui.compose.search.SearchStoryV1Composable
import com.rennomex.multiplatform.ui.domain.search.SearchV1Story

/**
 * Draws the story at the given index; onStoryClick and onStoryAction receive the captured story, not
 * the id the child passes back.
 */
class SearchResultItemContent(
    private val stories: List<SearchV1Story>,
    private val onStoryClick: (SearchV1Story) -> Unit,
    private val onStoryAction: (SearchV1Story) -> Unit,
    private val imageLoader: ImageLoader,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The list is indexed directly, so the lazy list's item count must not exceed the size of
        // stories.
        val story = stories[index]
        // Each row gets 16 dp of padding at the start and end and 12 dp below it, with none on
        // top.
        SearchStoryV1Composable(
            story = story,
            onClick = { _ -> onStoryClick(story) },
            onMenuClick = { _ -> onStoryAction(story) },
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
            imageLoader = imageLoader,
        )
    }
}
