/*
 * Immutable state for the locations settings screen. It covers the selected tab and page,
 * editions, saved locations, the current-location toggle, search paging and a pending message. Two
 * flags are derived from these fields.
 */
package com.rennomex.multiplatform.ui.viewmodel

/**
 * Every tab starts in loadingTabs, so a default instance reports isLoading as true until a tab is
 * removed from that set.
 */
data class LocationsSettingsViewState(
    val selectedTab: LocationsSettingsTab = LocationsSettingsTab.BRIEFING,
    val page: LocationsSettingsPage = LocationsSettingsPage.MAIN,
    val editions: List<LocationsSettingsEdition> = emptyList(),
    val locations: List<LocationsSettingsLocation> = emptyList(),
    val currentLocationName: String? = null,
    val hasLocationPermission: Boolean = false,
    val isCurrentLocationEnabled: Boolean = false,
    val isCurrentLocationUpdating: Boolean = false,
    val loadingTabs: Set<LocationsSettingsTab> = LocationsSettingsTab.entries.toSet(),
    val failedTabs: Set<LocationsSettingsTab> = emptySet(),
    val hasDefaultLocalFeed: Boolean = false,
    val updatingEditionIds: Set<String> = emptySet(),
    val updatingLocationIds: Set<String> = emptySet(),
    val searchQuery: String = "",
    val searchResults: List<LocationsSettingsSearchResult> = emptyList(),
    val isSearching: Boolean = false,
    val nextSearchOffset: Int? = null,
    val isLoadingMoreSearchResults: Boolean = false,
    val message: LocationsSettingsMessage? = null,
    val hasConfiguredLocalNews: Boolean = false
) {
    val isLoading: Boolean get() = selectedTab in loadingTabs

    /**
     * True only on the main page of the loaded, non-failed local news tab when nothing local is
     * set up: no configured local news, saved locations, current location or default feed.
     */
    val showInlineAddLocationAction: Boolean
        get() =
            page == LocationsSettingsPage.MAIN &&
                selectedTab == LocationsSettingsTab.LOCAL_NEWS &&
                !isLoading &&
                selectedTab !in failedTabs &&
                !hasConfiguredLocalNews &&
                locations.isEmpty() &&
                !isCurrentLocationEnabled &&
                !hasDefaultLocalFeed
}
