/*
 * Renders one search result row in a lazy list. It binds the selection callback to the topic at
 * that index and passes the state's selected tab through.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTopic
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsViewState

internal class SearchContentItem(
    private val topics: List<TopicsSettingsTopic>,
    private val state: TopicsSettingsViewState,
    private val onSelect: (TopicsSettingsTopic) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val topic = topics[index]
        val currentTab = state.selectedTab
        val isUpdating = topic.reference in state.updatingTopicReferences
        // The divider shows on every index below searchResults.lastIndex. The select action is
        // remembered per callback and topic.
        SearchTopicRow(
            topic = topic,
            currentTab = currentTab,
            isUpdating = isUpdating,
            showDivider = index < state.searchResults.lastIndex,
            onSelect = remember(onSelect, topic) { TopicSearchSelectAction(onSelect, topic) },
        )
    }
}
