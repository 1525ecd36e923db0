/*
 * Starts the briefing and local news loads as two sibling coroutines in the given scope. Each runs
 * through the view model's loadTab, so a failure marks only its own tab. Briefing stores the
 * fetched editions both as the loaded baseline and in view state, and local news derives the
 * location list and feed flags.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private class LoadTabsLambda(
    private val viewModel: LocationsSettingsViewModel,
    ) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Both tabs load concurrently.
        p1.launch {
            viewModel.loadTab(LocationsSettingsTab.BRIEFING) {
                val editions = viewModel.locationsSettingsRepository.getEditions().map { dto ->
                    LocationsSettingsEdition(dto.id, dto.label, dto.isFollowed, dto.isPrimary)
                }
                // Checked before writing, so a cancelled load stores nothing.
                currentCoroutineContext().ensureActive()
                viewModel.loadedEditions = editions
                viewModel.mutableViewState.update { it.copy(editions = editions) }
            }
        }
        p1.launch {
            viewModel.loadTab(LocationsSettingsTab.LOCAL_NEWS) {
                val followedLocations = viewModel.followedLocationsRepository.getFollowedLocations()
                val locations = followedLocations.toLocationsSettingsLocations()
                currentCoroutineContext().ensureActive()
                // hasConfiguredLocalNews stays true once set, and it also turns true for any
                // followed entity or an enabled current location.
                viewModel.mutableViewState.update { state ->
                    state.copy(
                        locations = locations,
                        // The "DEFAULT" entity stands for the default local feed.
                        hasDefaultLocalFeed = followedLocations.any { it.reference.entityId == "DEFAULT" },
                        hasConfiguredLocalNews = state.hasConfiguredLocalNews || followedLocations.isNotEmpty() ||
                            state.isCurrentLocationEnabled,
                    )
                }
            }
        }
    }
}
