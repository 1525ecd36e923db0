/*
 * Immutable UI state for the sources settings screen: tab and page, loaded and searched sources
 * with paging and loading flags, ids being updated, a message and configured tabs. Defaults
 * describe a screen that is still loading.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class SourcesSettingsViewState(
    val selectedTab: SourcesSettingsTab = SourcesSettingsTab.HIDDEN,
    val page: SourcesSettingsPage = SourcesSettingsPage.MAIN,
    val sources: List<SourcesSettingsSource> = emptyList(),
    val isLoading: Boolean = true,
    val hasMoreSources: Boolean = false,
    val isLoadingMoreSources: Boolean = false,
    val searchQuery: String = "",
    val searchResults: List<SourcesSettingsSource> = emptyList(),
    val isSearching: Boolean = false,
    val nextSearchOffset: Int? = null,
    val isLoadingMoreSearchResults: Boolean = false,
    val updatingSourceIds: Set<String> = emptySet(),
    val message: SourcesSettingsMessage? = null,
    val hasLoadFailed: Boolean = false,
    val configuredTabs: Set<SourcesSettingsTab> = emptySet(),
) {
    /**
     * True only on the main page after a load that finished without failing and returned no
     * sources, for a tab absent from configuredTabs.
     */
    val showInlineSearchAction: Boolean
        get() =
            page == SourcesSettingsPage.MAIN &&
                !isLoading &&
                !hasLoadFailed &&
                sources.isEmpty() &&
                selectedTab !in configuredTabs
}
