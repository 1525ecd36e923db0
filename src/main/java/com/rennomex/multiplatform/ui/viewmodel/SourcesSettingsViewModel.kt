package com.rennomex.multiplatform.ui.viewmodel

// Concatenates both lists, keeping only the first source for each id.
fun mergeSources(
    existing: List<SourcesSettingsSource>,
    added: List<SourcesSettingsSource>
): List<SourcesSettingsSource> {
    // Set.add returns false for a repeated id, so later duplicates in either list are dropped and
    // the earlier entry wins.
    val seenIds = mutableSetOf<String>()
    return (existing + added).filter { source -> seenIds.add(source.id) }
}

fun SourcesSettingsViewState.afterSourceAdded(
    source: SourcesSettingsSource,
    tab: SourcesSettingsTab = selectedTab
): SourcesSettingsViewState {
    // The tab is recorded as configured even when another tab is showing, so the change is
    // remembered.
    val updatedState = copy(configuredTabs = configuredTabs + tab)
    // Sources and search results only reflect the selected tab, so other tabs leave them
    // untouched.
    if (selectedTab != tab) return updatedState

    // If the source id is already listed, mergeSources keeps the old entry and this selected copy
    // is dropped.
    val selectedSource = source.copy(isSelected = true)
    return updatedState.copy(
        sources = mergeSources(sources, listOf(selectedSource)),
        searchResults = searchResults.map { result ->
            if (result.id == source.id || result.interestId == source.interestId) {
                // A match on interestId alone takes the added source's ids, so both lists share
                // one id.
                result.copy(
                    id = source.id,
                    interestId = source.interestId,
                    isSelected = true
                )
            } else {
                result
            }
        }
    )
}

fun SourcesSettingsViewState.afterSourceRemoved(
    source: SourcesSettingsSource,
    tab: SourcesSettingsTab = selectedTab
): SourcesSettingsViewState {
    // Removal also marks the tab as configured, matching afterSourceAdded.
    val updatedState = copy(configuredTabs = configuredTabs + tab)
    if (selectedTab != tab) return updatedState

    return updatedState.copy(
        sources = sources.filterNot { it.id == source.id || it.interestId == source.interestId },
        searchResults = searchResults.map { result ->
            if (result.id == source.id || result.interestId == source.interestId) {
                result.copy(isSelected = false)
            } else {
                result
            }
        }
    )
}
