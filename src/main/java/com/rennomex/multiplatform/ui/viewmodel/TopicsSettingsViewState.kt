package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO

/**
 * Screen state for topic settings; defaults start in loading with no topics, so the first frame
 * shows progress rather than an empty list. Topics whose references are in updatingTopicReferences
 * have a change in flight, and nextSearchOffset is null when no further search page is known.
 */
data class TopicsSettingsViewState(
    val selectedTab: TopicsSettingsTab = TopicsSettingsTab.SUBSCRIBED,
    val showTopicVisibility: Boolean = false,
    val notificationsEnabled: Boolean = false,
    val notificationPrompt: TopicVisibilityNotificationPrompt? = null,
    val isInitialTabApplied: Boolean = false,
    val topics: List<TopicsSettingsTopic> = emptyList(),
    val isLoading: Boolean = true,
    val hasMoreTopics: Boolean = false,
    val isLoadingMoreTopics: Boolean = false,
    val isSearchOpen: Boolean = false,
    val searchQuery: String = "",
    val searchResults: List<TopicsSettingsTopic> = emptyList(),
    val isSearching: Boolean = false,
    val nextSearchOffset: Int? = null,
    val isLoadingMoreSearchResults: Boolean = false,
    val updatingTopicReferences: Set<FollowableEntityReferenceDTO> = emptySet(),
    val message: TopicsSettingsMessage? = null,
    val hiddenLocked: Boolean = false,
    val hasLoadFailed: Boolean = false,
    val configuredTabs: Set<TopicsSettingsTab> = emptySet(),
) {
    /**
     * Whether the inline search action should be shown: only while search is closed, nothing is loading,
     * loading has not failed, no topics are visible and the selected tab is not in [configuredTabs].
     */
    val showInlineSearchAction: Boolean
        get() = !isSearchOpen && !isLoading && !hasLoadFailed && topics.isEmpty() && selectedTab !in configuredTabs
}
