/*
 * Builds the composable row for one lazy-list index, looking up its topic and forwarding both
 * callbacks.
 */
package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityTopic
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityUiState

class TopicVisibilityItemContent(
    private val items: List<TopicVisibilityTopic>,
    private val state: TopicVisibilityUiState,
    private val onTopicVisibilityChange: (TopicVisibilityTopic, Boolean) -> Unit,
    private val onTopicClick: (TopicVisibilityTopic) -> Unit,
) : TopicVisibilityItemContentProvider {
  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    val topic = items[index]
    // Rows are disabled while loading or saving; with three entries in state.topics, indices 0 and
    // 1 show a divider and index 2 does not.
    buildRow(
        topic = topic,
        enabled = !state.isLoading && !state.isSaving,
        showDivider = index < state.topics.lastIndex,
        onTopicVisibilityChange = onTopicVisibilityChange,
        onTopicClick = onTopicClick,
    )
  }
}
