/*
 * Renders one topic settings row in a lazy list. It looks up the topic at the given index and
 * reads its updating flag and divider from the view state. Each per-topic callback is bound to
 * that topic through a remembered action object.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTopic
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsViewState

internal class MainContentItem(
    private val topics: List<TopicsSettingsTopic>,
    private val state: TopicsSettingsViewState,
    private val onSelect: (TopicsSettingsTopic) -> Unit,
    private val onVisibility: (TopicsSettingsTopic) -> Unit,
    private val onNotifications: (TopicsSettingsTopic) -> Unit,
    private val onRemove: (TopicsSettingsTopic) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val topic = topics[index]
        // The row counts as updating while the topic's reference is in the state's updating
        // references.
        val isUpdating = topic.reference in state.updatingTopicReferences
        // The divider shows on every index below state.topics.lastIndex, so with three topics rows
        // 0 and 1 get one. Each action is rebuilt only when its callback or topic changes.
        TopicsSettingsTopicRow(
            topic = topic,
            isUpdating = isUpdating,
            showDivider = index < state.topics.lastIndex,
            onSelect = remember(onSelect, topic) { TopicSelectAction(onSelect, topic) },
            showVisibility = state.showTopicVisibility,
            showNotifications = state.notificationsEnabled,
            onVisibilityToggle = remember(onVisibility, topic) { TopicVisibilityAction(onVisibility, topic) },
            onNotificationsToggle = remember(onNotifications, topic) { TopicNotificationsAction(onNotifications, topic) },
            onRemoveAction = remember(onRemove, topic) { TopicRemoveAction(onRemove, topic) },
        )
    }
}
