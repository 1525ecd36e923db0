/*
 * Defaults to a freshly built TopicVisibilityUiState and no notification prompt, so calling it
 * with no arguments works.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityUiState

data class TopicVisibilityViewState(
    val content: TopicVisibilityUiState = TopicVisibilityUiState(),
    val notificationPrompt: TopicVisibilityNotificationPrompt? = null,
)
